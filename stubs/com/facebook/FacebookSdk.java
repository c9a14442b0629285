// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// its initialisation.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    /**
     * Only logs; the library also loads the app id.
     */
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialised for " + context.getPackageName());
    }

    public static void setIsDebugEnabled(boolean enabled) {
        Log.i("FacebookSdk", "debug logging " + (enabled ? "on" : "off"));
    }
}
