package protocol;

/** A message of the game server's route channel: its route and its JSON body. */
public class Packet {
    public String route;
    public String body;
}
