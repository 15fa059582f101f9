package NorreLia;

public interface EventListener {
    void onEvent(PelnoLio_2 event, Object data);
}
