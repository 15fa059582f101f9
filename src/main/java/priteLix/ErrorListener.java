package priteLix;

/** Hears that the socket failed. */
public interface ErrorListener {
    void onError(String msg);
}
