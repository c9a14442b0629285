// Stand-in for the AppsFlyer SDK (ad attribution, a service that can't be reached here): tracking
// is started and each in-app event is logged with its values.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {

    private static AppsFlyerLib instance;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * Only logs; the library also starts reporting to AppsFlyer's servers.
     */
    public void startTracking(Application application, String devKey) {
        Log.i("AppsFlyer", "tracking " + application.getPackageName() + " with key " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventName + " " + new TreeMap<>(eventValues));
    }
}
