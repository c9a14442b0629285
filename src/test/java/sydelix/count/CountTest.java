/*
 * Checks how Count.onEvent splits an event string into a name and a parameter map for each added
 * Counter.
 */
package sydelix.count;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CountTest {

    private final List<String> counted = new ArrayList<>();

    /**
     * Runs one event through a fresh Count with a recording Counter and asserts that it was called
     * exactly once. The TreeMap sorts the keys, so the text is stable, as in "Obj {a=1, b=x|y}".
     */
    private String count(String eventStr) {
        counted.clear();
        new Count().add(new Counter() {
            @Override
            public void onEvent(String name, Map<String, Object> params) {
                counted.add(name + " " + new TreeMap<>(params));
            }
        }).onEvent(eventStr);
        assertEquals(1, counted.size());
        return counted.get(0);
    }

    @Test
    public void splitsAtTheFirstBarIntoNameAndParameters() {
        assertEquals("Login {}", count("Login"));
        // Only the first bar splits, so the bar inside the JSON value stays in b.
        assertEquals("Obj {a=1, b=x|y}", count("Obj|{\"a\":1,\"b\":\"x|y\"}"));
    }

    @Test
    public void textThatIsNotAJsonObjectGivesNoParameters() {
        // A number or nothing after the bar is not a JSON object, so the name gets an empty map
        // instead of failing.
        assertEquals("Round {}", count("Round|12"));
        assertEquals("Round {}", count("Round|"));
    }
}
