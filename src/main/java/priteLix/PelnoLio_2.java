package priteLix;

/** Hears that the socket closed. */
public interface PelnoLio_2 {
    void jUpvC8L_menzong(int code, String reason);
}
