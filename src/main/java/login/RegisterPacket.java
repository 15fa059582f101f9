package login;

/** The register packet: it may go out before the user is logged in. */
public class RegisterPacket extends protocol.Packet {
}
