package priteLix;

/** Gets the server's answer to a request, or a push on a subscribed route. */
public interface MessageCallback {
    void onMessage(C393Edk_menzong.PomeloMessage.Decoded msg);
}
