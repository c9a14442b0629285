// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the login opens its screen for a result under a request code of its own; that screen's result
// carries "access_token" and "user_id" extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager implements CallbackManager.ResultParser<LoginResult> {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, callback, this);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * This stub only logs, whereas the Facebook SDK's logOut clears the current access token and
     * profile.
     */
    public void logOut() {
        Log.i("LoginManager", "logged out");
    }

    @Override
    public LoginResult parse(Intent data) {
        return new LoginResult(new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id")));
    }
}
