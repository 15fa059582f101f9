package protocol;

/** A message of the binary connection: its route and its JSON body. */
public class Packet {
    public String route;
    public String body;
}
