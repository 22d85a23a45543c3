/*
 * Holds one shared registry of named listeners with priorities and calls them in priority order on
 * dispatch, sharing one ULEvent so any listener can stop the rest.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ULEventDispatcher {

    private static final ULEventDispatcher instance = new ULEventDispatcher();

    /** Listeners by event name, higher priority first, equal priorities in the order added. */
    public final HashMap<String, List<Listener>> eventsMap = new HashMap<>();

    private record Listener(int priority, ULEvent.EventCallBack callback) {
    }

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    public void addEventListener(String name, int priority, ULEvent.EventCallBack callback) {
        List<Listener> listeners = eventsMap.computeIfAbsent(name, key -> new ArrayList<>());
        int index = 0;
        // Passes every listener whose priority is at least the new one, so ties keep the order
        // added: with priorities [5, 0], a new 0 goes to index 2.
        while (index < listeners.size() && listeners.get(index).priority >= priority) {
            index++;
        }
        listeners.add(index, new Listener(priority, callback));
    }

    public boolean dispatchEventWith(String name, Object data) {
        List<Listener> listeners = eventsMap.get(name);
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        ULEvent event = new ULEvent(data);
        // Loops over a copy, so listeners added by a callback, even through a nested dispatch,
        // cannot disturb this loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.callback.callEvent(event);
            if (event.stopped) {
                break;
            }
        }
        // True even when a listener stopped the rest.
        return true;
    }
}
