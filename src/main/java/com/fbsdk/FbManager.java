/*
 * Starts the Facebook SDK on the application context taken from the given activity, and sets
 * whether the SDK writes debug output.
 */
package com.fbsdk;

import android.app.Activity;

import com.facebook.FacebookSdk;

/**
 * Initialises the Facebook SDK for the app.
 */
public class FbManager {

    private static FbManager mInstance;

    public static synchronized FbManager getInstance() {
        if (mInstance == null) {
            mInstance = new FbManager();
        }
        return mInstance;
    }

    /**
     * debug turns the SDK's debug logging on.
     */
    public void init(Activity activity, boolean debug) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        FacebookSdk.setIsDebugEnabled(debug);
    }
}
