/*
 * Tracking starts as soon as an instance is built. onEvent then passes each event's name and
 * parameter map unchanged to AppsFlyer.
 */
package sydelix.count;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * Starts AppsFlyer tracking for the app and counts each event as an AppsFlyer in-app event.
 */
public class AppsFlyer implements Counter {

    private static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private final Application application;

    public AppsFlyer(Application application) {
        this.application = application;
        AppsFlyerLib.getInstance().startTracking(application, DEV_KEY);
    }

    @Override
    public void onEvent(String name, Map<String, Object> params) {
        // Parameters keep the types JSON parsing gave them; unlike in Firebase, nothing is
        // converted here.
        AppsFlyerLib.getInstance().trackEvent(application, name, params);
    }
}
