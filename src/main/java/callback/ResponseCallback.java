package callback;

import protocol.Packet;

/** The answer to a request sent on a route of the game server's channel. */
public interface ResponseCallback {
    void onResponse(Packet response);
}
