// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// a dialog opens its screen for a result, with the content in the extras, under the request code
// that its callback was registered with.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

/**
 * The show method starts an activity for the action, with the content's extras, whereas the
 * Facebook SDK picks a native or web dialog to present the content.
 */
public abstract class FacebookDialogBase<RESULT> implements CallbackManager.ResultParser<RESULT> {

    private final Activity activity;
    private final String action;
    private int requestCode;

    protected FacebookDialogBase(Activity activity, String action, int requestCode) {
        this.activity = activity;
        this.action = action;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback, int requestCode) {
        this.requestCode = requestCode;
        callbackManager.registerCallback(requestCode, callback, this);
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(action);
        intent.putExtras(content.getValues());
        activity.startActivityForResult(intent, requestCode);
    }
}
