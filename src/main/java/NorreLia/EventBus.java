/*
 * Process-wide publish and subscribe hub, reached through the lazily created instance from
 * getInstance. Listeners are kept per EventType, and the map is the lock for every read and write
 * of it. register adds a listener to an event's list, and post hands data to each listener of that
 * event in registration order. init does nothing.
 */
package NorreLia;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    final Map<EventType, List<EventListener>> listeners = new ArrayMap<>();

    protected EventBus() {
    }


    public void init() {

    }

    public void register(EventListener listener, EventType event) {
        synchronized (listeners) {
            List<EventListener> listeners;

            if (!this.listeners.containsKey(event)) {
                listeners = new LinkedList<>();
                this.listeners.put(event, listeners);
            } else {
                listeners = this.listeners.get(event);
            }

            // A listener registered twice for the same event stays in the list once, so post calls
            // it once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void post(EventType event, Object data) {
        List<EventListener> listeners = null;
        synchronized (this.listeners) {
            List<EventListener> registered = this.listeners.get(event);
            if (registered != null) {
                // The copy is taken under the lock and iterated outside it, so a listener may
                // register during onEvent without a concurrent modification error or holding the
                // lock while callbacks run.
                listeners = new LinkedList<>(registered);
            }
        }

        if (listeners == null) {
            return;
        }

        for (EventListener listener : listeners) {
            listener.onEvent(event, data);
        }
    }
}
