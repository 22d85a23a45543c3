/*
 * Checks the shared dispatcher singleton, which keeps listeners between tests, so each test uses
 * its own event name; JUnit makes a new instance per test, so calls starts empty.
 */
package cn.norrovia.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ULEventDispatcherTest {

    private final ULEventDispatcher dispatcher = ULEventDispatcher.getInstance();
    private final List<String> calls = new ArrayList<>();

    /**
     * Records the label joined to the event data: label a with data 1 gives a1, with empty data
     * just a.
     */
    private void listen(String name, int priority, String label, boolean stop) {
        dispatcher.addEventListener(name, priority, event -> {
            calls.add(label + event.data);
            if (stop) {
                event.stopImmediatePropagation();
            }
        });
    }

    @Test
    public void callsByPriorityThenOrderAdded() {
        listen("order", 0, "a", false);
        listen("order", 5, "b", false);
        listen("order", 0, "c", false);
        assertTrue(dispatcher.dispatchEventWith("order", 1));
        // a(0) makes [a]; b(5) goes first, [b, a]; c(0) goes after a, [b, a, c].
        assertEquals(List.of("b1", "a1", "c1"), calls);
    }

    @Test
    public void stopImmediatePropagationSkipsTheRest() {
        listen("stop", 1, "a", true);
        listen("stop", 0, "b", false);
        assertTrue(dispatcher.dispatchEventWith("stop", ""));
        assertEquals(List.of("a"), calls);
    }

    @Test
    public void falseWhenNothingListensOrTheEntryIsRemoved() {
        assertFalse(dispatcher.dispatchEventWith("none", null));
        listen("removed", 0, "a", false);
        // Removing the map entry drops its listeners, so dispatch finds none and returns false.
        dispatcher.eventsMap.remove("removed");
        assertFalse(dispatcher.dispatchEventWith("removed", null));
        assertTrue(calls.isEmpty());
    }
}
