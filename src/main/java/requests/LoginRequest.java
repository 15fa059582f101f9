package requests;

/** The login message of the JSON connection: it may go out before the user is logged in. */
public class LoginRequest extends protocol.Envelope<Object> {
}
