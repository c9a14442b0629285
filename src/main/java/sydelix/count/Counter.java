/*
 * Count passes the name from before any "|" and the parsed parameter map, which may be empty.
 */
package sydelix.count;

import java.util.Map;

/**
 * One analytics service that Count hands each event to.
 */
public interface Counter {
    void onEvent(String name, Map<String, Object> params);
}
