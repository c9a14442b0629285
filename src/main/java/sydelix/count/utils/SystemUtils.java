/*
 * init must run before getContext is used; until then, getContext returns null.
 */
package sydelix.count.utils;

import android.content.Context;

/**
 * Keeps the application context for code that needs one without an Activity.
 */
public class SystemUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context means this static field keeps no Activity alive.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
