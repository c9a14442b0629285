/*
 * A popup at the bottom of the screen offers the camera, the album or cancel. The camera path
 * first asks for the camera permission where needed, and both paths start an activity for a
 * result. The host activity must pass its onRequestPermissionsResult and onActivityResult calls to
 * this object. This object then reads the returned bitmap, scales it so its longest side equals
 * size, writes it to avatar.jpg and reports the file's path to the callback. Apart from the
 * constructor's settings, no state is kept between calls.
 */
package com.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the player's avatar from the camera or the album and saves it as a JPEG in the app's files
 * folder.
 */
public class AvatarCaptureUtil {

    private static final String TAG = "AvatarCaptureUtil";
    /**
     * These codes come back through the host activity, so they must not clash with any other
     * request codes it uses.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_ALBUM = 3002;
    private static final int REQUEST_CAMERA_PERMISSION = 3003;

    public interface CallBack {
        void onResult(String path);
    }

    private final Activity activity;
    private final int size;
    private final boolean debug;

    /**
     * size is the longest side of the saved picture in pixels, 0 keeps the picture's own size;
     * debug turns the log on.
     */
    public AvatarCaptureUtil(Activity activity, int size, boolean debug) {
        this.activity = activity;
        this.size = size;
        this.debug = debug;
    }

    /**
     * Shows a popup at the bottom of parent with "Take photo", "Choose from album" and "Cancel".
     */
    public void uploadHeadImage(View parent) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        layout.addView(createItem("Take photo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the popup before acting, so the popup never stays over the
                // camera or album screen.
                popupWindow.dismiss();
                takePhoto();
            }
        }));
        layout.addView(createItem("Choose from album", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        }));
        layout.addView(createItem("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        }));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView createItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels, truncating: at density 2.0 the padding is 28 px, and at 1.5 it
        // is 21 px.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        return item;
    }

    private void takePhoto() {
        // Without the permission it only asks and returns. onRequestPermissionsResult calls
        // takePhoto again once the permission is granted, so a refusal ends the flow without any
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * Goes on to the camera once its permission is granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    /**
     * Handles only its own request codes; a cancelled or unreadable pick calls nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CallBack callBack) {
        // A null Intent also ends here, so a camera result that came back without data is dropped.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            bitmap = data.getParcelableExtra("data");
        } else if (data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for content it cannot decode, and that case reaches
                // the "no picture" branch below.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                log("can't read " + data.getData() + ": " + e);
            }
        }
        if (bitmap == null) {
            log("no picture");
            return;
        }
        // Keeps the aspect ratio and both shrinks and enlarges: with size 200, a 400x300 picture
        // becomes 200x150 and a 100x50 picture becomes 200x100. Integer division truncates the
        // shorter side.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size > 0 && longest != size) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * size / longest,
                    bitmap.getHeight() * size / longest, true);
        }
        // The same file name is used every time, so each new avatar overwrites the last one.
        File file = new File(activity.getFilesDir(), "avatar.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90. The boolean that compress returns is not checked, so
            // only an IOException stops the callback.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            log("can't save " + file + ": " + e);
            return;
        }
        log("saved " + file);
        // Called only after a successful save, on the same thread that delivered onActivityResult;
        // callBack must not be null.
        callBack.onResult(file.getAbsolutePath());
    }

    private void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
