package priteLix;

/** Hears that the socket failed. */
public interface ZentaVex_2 {
    void onError(String msg);
}
