/*
 * One shared instance holds a CallbackManager. login registers the caller's callback with it and
 * starts the Facebook login. The host activity must forward its onActivityResult here so the
 * CallbackManager can deliver the result to that callback.
 */
package com.fbsdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook login with the public_profile read permission; the result comes back through
 * onActivityResult.
 */
public class FbLoginManager {

    private static FbLoginManager mInstance;

    /**
     * Created once with the instance and reused for every login, so all logins report through the
     * same manager.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static synchronized FbLoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new FbLoginManager();
        }
        return mInstance;
    }

    public void login(Activity activity, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void logout() {
        // Clears the SDK's current login; no callback is involved.
        LoginManager.getInstance().logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
