package priteLix;

/** Hears that the server kicked the client. */
public interface KickListener {
    void onKick();
}
