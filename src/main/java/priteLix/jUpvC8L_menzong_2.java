package priteLix;

/** Hears the server's heartbeats, with their body. */
public interface jUpvC8L_menzong_2 {
    void bNokJip_menzong(String body);
}
