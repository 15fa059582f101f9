package login;

/** The login packet: it may go out before the user is logged in. */
public class LoginPacket extends protocol.Packet {
}
