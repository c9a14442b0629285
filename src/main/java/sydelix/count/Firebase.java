/*
 * Copies each event's parameters into a Bundle by type and logs that Bundle under the event's
 * name.
 */
package sydelix.count;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Counts each event with Firebase Analytics.
 */
public class Firebase implements Counter {

    private final FirebaseAnalytics analytics;

    public Firebase(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onEvent(String name, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            // Integers and longs become longs, other numbers become doubles, and everything else
            // becomes a string: chips=5 gives 5L, rate=1.5 gives 1.5 and won=true gives "true".
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(param.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(param.getKey(), ((Number) value).doubleValue());
            } else {
                // A nested JSON object or array is sent as its JSON text.
                bundle.putString(param.getKey(), String.valueOf(value));
            }
        }
        analytics.logEvent(name, bundle);
    }
}
