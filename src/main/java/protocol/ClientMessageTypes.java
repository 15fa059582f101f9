/*
 * Holds C2S_ECHO, a message type string computed by StringDecoder at class load.
 */
package protocol;

import decoder.StringDecoder;

public class ClientMessageTypes {
    public static final String C2S_ECHO = StringDecoder.decode(
            new byte[] {}, "");
}
