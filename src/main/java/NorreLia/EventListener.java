/*
 * EventBus.post calls this with the event type and the data that was posted.
 */
package NorreLia;

public interface EventListener {
    void onEvent(EventType event, Object data);
}
