/*
 * One shared instance builds Facebook game-request, photo and link contents and shows each through
 * the matching dialog, and all of these report to a single CallbackManager. shareBySys instead
 * starts the system chooser directly. onCreate must run before any Facebook dialog is shown or a
 * result is forwarded, because both use the CallbackManager it creates. The host activity passes
 * every onActivityResult here so that each result reaches the callback registered under its
 * request code.
 */
package com.fbsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

/**
 * Facebook game requests and shares, and Android's share sheet. Each dialog registers its callback
 * under the request code it is given; the result comes back through onActivityResult.
 */
public class FbShareManager {

    private static FbShareManager mInstance;

    /**
     * Null until onCreate runs; calling onCreate again replaces the manager, and the callbacks
     * registered so far are no longer reached.
     */
    private CallbackManager callbackManager;

    public static synchronized FbShareManager getInstance() {
        if (mInstance == null) {
            mInstance = new FbShareManager();
        }
        return mInstance;
    }

    public void onCreate() {
        callbackManager = CallbackManager.Factory.create();
    }

    public void inviteGame(Activity activity, String title, String message,
                           FacebookCallback<GameRequestDialog.Result> callback, int requestCode) {
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
        show(new GameRequestDialog(activity), content, callback, requestCode);
    }

    public void shareByFbPic(Activity activity, Bitmap bitmap, String caption,
                             FacebookCallback<Sharer.Result> callback, int requestCode) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(caption)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        show(new ShareDialog(activity), content, callback, requestCode);
    }

    public void shareByFbText(Activity activity, String url, String title, String description,
                              FacebookCallback<Sharer.Result> callback, int requestCode) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setContentDescription(description)
                .build();
        show(new ShareDialog(activity), content, callback, requestCode);
    }

    /**
     * Generic in RESULT, so a GameRequestDialog can only be paired with a game-request callback
     * and a ShareDialog only with a share callback.
     */
    private <RESULT> void show(FacebookDialogBase<RESULT> dialog, ShareContent content,
                               FacebookCallback<RESULT> callback, int requestCode) {
        // The callback is registered before the dialog opens, so it is in place when the result
        // arrives through onActivityResult.
        dialog.registerCallback(callbackManager, callback, requestCode);
        dialog.show(content);
    }

    /**
     * Shares the picture at imgPath when it names a file, else the text alone.
     */
    public void shareBySys(Activity activity, String title, String text, String chooserTitle,
                           String imgPath, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The picture is used only if the path is non-empty and names an existing regular file; a
        // missing file or a directory falls back to a plain-text share without notice.
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        } else {
            intent.setType("text/plain");
        }
        // The chooser's result comes back to the activity under requestCode, but no callback is
        // registered for it, so nothing here reports whether the share went through.
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Throws NullPointerException if onCreate has not run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
