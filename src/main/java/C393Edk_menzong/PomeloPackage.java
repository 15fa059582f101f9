/*
 * Frames a body into a Pomelo package and back. encode writes a type byte and a 3-byte big-endian
 * length ahead of the body. decode reads that length and copies that many bytes from offset 4. The
 * text helpers convert between strings and UTF-8 bytes.
 */
package C393Edk_menzong;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Pomelo package: a type byte (1 handshake, 2 handshake ack, 3 heartbeat, 4 data, 5 kick), the body length in
 * 3 big-endian bytes, the body.
 */
public class PomeloPackage {

    public static byte[] encode(int type, byte[] body) {
        // A null body is framed like an empty one: length 0 and a bare 4-byte header.
        int length = body == null ? 0 : body.length;
        byte[] bytes = new byte[4 + length];
        bytes[0] = (byte) type;
        // The length has 24 bits, so a body can be at most 16777215 bytes; e.g. 300 becomes 0x00,
        // 0x01, 0x2C.
        bytes[1] = (byte) (length >> 16);
        bytes[2] = (byte) (length >> 8);
        bytes[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(body, 0, bytes, 4, length);
        }
        return bytes;
    }

    public static Decoded decode(byte[] bytes) {
        int length = (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;
        // Bytes past the declared length are ignored. If fewer bytes follow the header than
        // declared, copyOfRange pads the body with zeros.
        return new Decoded(bytes[0], Arrays.copyOfRange(bytes, 4, 4 + length));
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A decoded package. */
    public static class Decoded {
        private final int type;
        private final byte[] body;

        Decoded(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public int getType() {
            return type;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
