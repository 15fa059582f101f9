package priteLix;

/** Hears that the server kicked the client. */
public interface talviVio_2 {
    void m6H1UaO_menzong();
}
