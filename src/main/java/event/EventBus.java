/*
 * Process-wide publish/subscribe hub mapping each event type to its listeners. post delivers a
 * payload to everything registered for that type, synchronously on the calling thread, in
 * registration order. Both methods lock the shared listeners map.
 */
package event;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus instance;
    final Map<EventType, List<Listener>> listeners = new ArrayMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    protected EventBus() {
    }

    public void init() {
    }

    public void register(Listener listener, EventType key) {
        List<Listener> listenerList;
        synchronized (listeners) {
            if (!listeners.containsKey(key)) {
                listenerList = new LinkedList<>();
                listeners.put(key, listenerList);
            } else {
                listenerList = listeners.get(key);
            }

            // Registering the same listener twice for one type has no effect, so it is called once
            // per post.
            if (!listenerList.contains(listener)) {
                listenerList.add(listener);
            }
        }
    }

    public void post(EventType key, Object data) {
        List<Listener> targets;
        synchronized (listeners) {
            List<Listener> registered = listeners.get(key);
            if (registered != null) {
                // A copy is taken under the lock and delivery happens outside it, so a listener
                // may register from onEvent without altering this delivery.
                targets = new LinkedList<>(registered);
            } else {
                targets = null;
            }
        }
        if (targets == null) {
            return;
        }

        for (Listener listener : targets) {
            listener.onEvent(key, data);
        }
    }
}
