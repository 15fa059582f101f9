/*
 * Callback that EventBus.post invokes with the posted event type and payload.
 */
package event;

public interface Listener {
    void onEvent(EventType key, Object data);
}
