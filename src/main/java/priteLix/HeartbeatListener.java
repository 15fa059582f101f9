package priteLix;

/** Hears the server's heartbeats, with their body. */
public interface HeartbeatListener {
    void onHeartbeat(String body);
}
