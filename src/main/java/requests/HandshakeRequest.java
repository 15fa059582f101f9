package requests;

/** The handshake message of the JSON connection: it may go out before the user is logged in. */
public class HandshakeRequest extends protocol.Envelope<Object> {
}
