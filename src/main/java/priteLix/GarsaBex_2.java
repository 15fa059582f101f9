package priteLix;

/** Gets the server's answer to a request, or a push on a subscribed route. */
public interface GarsaBex_2 {
    void b2BXgCw_menzong(C393Edk_menzong.PomeloMessage.Decoded msg);
}
