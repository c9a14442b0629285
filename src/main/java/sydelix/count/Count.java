/*
 * Counters are added through the chainable add, and each onEvent string is split into a name and a
 * parameter map. Every counter then receives that same name and map, in the order the counters
 * were added.
 */
package sydelix.count;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the added counters and hands each of them every event.
 */
public class Count {

    private static final String TAG = "cocos2d-x-android";
    private static Count mInstance;

    private final List<Counter> counters = new ArrayList<>();

    public static synchronized Count getInstance() {
        if (mInstance == null) {
            mInstance = new Count();
        }
        return mInstance;
    }

    /**
     * Duplicates are not checked, so a counter added twice counts every event twice.
     */
    public Count add(Counter counter) {
        counters.add(counter);
        return this;
    }

    /**
     * eventStr is "name" or "name|{json}": the JSON object's keys and values become the event's
     * parameters; text after the first "|" that is not a JSON object gives none.
     */
    public void onEvent(String eventStr) {
        int split = eventStr.indexOf('|');
        String name = split < 0 ? eventStr : eventStr.substring(0, split);
        Map<String, Object> params = new HashMap<>();
        // For win|{"chips":5} the name is "win" and params holds chips=5. Both "win|" and
        // "win|abc" give the name "win" with an empty map.
        if (split >= 0) {
            try {
                JSONObject json = new JSONObject(eventStr.substring(split + 1));
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, json.get(key));
                }
            } catch (JSONException e) {
                Log.e(TAG, "event params are not a JSON object: " + eventStr);
            }
        }
        // An exception thrown by one counter stops the counters after it from getting the event.
        for (Counter counter : counters) {
            counter.onEvent(name, params);
        }
    }
}
