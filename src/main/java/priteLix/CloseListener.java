package priteLix;

/** Hears that the socket closed. */
public interface CloseListener {
    void onClose(int code, String reason);
}
