/*
 * Drives the avatar flow. cocAvatar shows a popup of text items, and a tap starts either the
 * gallery pick or, once the camera permission is granted, the camera; finishStarted then closes
 * that screen with a result. The saved picture's path comes back to the scripts in
 * SDKManager_avatarcall as a list of char codes, which savedPath turns back into a string. A
 * cancelled or unreadable pick must send no script at all.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class AvatarTest extends AppTestBase {

    private PopupWindow showPopup() {
        MyAppActivity.cocAvatar("");
        idle();
        // The popup is found through the application shadow as the latest one shown, not through
        // the activity's views.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static void tap(PopupWindow popup, String text) {
        // Every direct child of the content view is cast to TextView, so any other child type
        // fails with ClassCastException.
        android.view.ViewGroup items = (android.view.ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((android.widget.TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The path that SDKManager_avatarcall's char codes spell. */
    private static String savedPath() {
        String answer = answers().get(0);
        assertTrue(answer, answer.startsWith("SDKManager_avatarcall('["));
        StringBuilder path = new StringBuilder();
        // An answer such as SDKManager_avatarcall('[47, 100]'); loses its 24-character prefix up
        // to the bracket and its 4-character tail ]');. Each remaining code becomes one char, so
        // 47 and 100 give /d.
        for (String code : answer.substring(24, answer.length() - 4).split(", ")) {
            path.append((char) Integer.parseInt(code));
        }
        return path.toString();
    }

    @Test
    public void albumPictureIsSavedAndItsPathAnswered() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PopupWindow popup = showPopup();
        tap(popup, "Choose from album");
        assertFalse(popup.isShowing());
        Intent pick = shadowOf(activity).peekNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The URI points at the PNG written above, and the app is expected to save it again as
        // avatar.jpg in its files directory.
        finishStarted(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String path = savedPath();
        assertEquals(new File(activity.getFilesDir(), "avatar.jpg").getAbsolutePath(), path);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void cameraAsksForItsPermissionFirst() {
        tap(showPopup(), "Take photo");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), java.util.Arrays.asList(request.requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // The permission request is popped from the for-result queue too, so finishStarted later
        // closes the camera screen.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow gives no permission result by itself, so the test grants the permission and
        // calls the callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivity().getAction());
        // The camera returns its picture as a bitmap extra named data, not as a file.
        finishStarted(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(savedPath()).isFile());
    }

    @Test
    public void cancelledOrUnreadablePickAnswersNothing() {
        tap(showPopup(), "Choose from album");
        finishStarted(Activity.RESULT_CANCELED, null);
        tap(showPopup(), "Choose from album");
        // none.png is never written, so this pick can't be read.
        finishStarted(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "none.png"))));
        assertTrue(answers().isEmpty());
        PopupWindow popup = showPopup();
        tap(popup, "Cancel");
        assertFalse(popup.isShowing());
    }
}
