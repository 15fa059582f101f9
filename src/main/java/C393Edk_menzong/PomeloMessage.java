/*
 * Converts a Pomelo message between its fields and its wire bytes, and decode reads back the
 * layout that encode writes, in the same order. First comes the flag byte, then a base-128 id for
 * request and response types, then a route for every type except response, then the body. The two
 * static methods share no state. Decoded carries the result, and its route and json stay mutable
 * so a caller can replace the route text and attach a parsed body after decoding.
 */
package C393Edk_menzong;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Pomelo message, the body of a data package: a flag byte (type << 1 | compressed route; types 0 request,
 * 1 notify, 2 response, 3 push), the id in base-128 for a request or a response, the route for the others (a
 * 2-byte dictionary code when compressed, else a length byte and UTF-8), then the body.
 */
public class PomeloMessage {

    public static byte[] encode(int id, int type, int compressRoute, String route, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The type sits above bit 0 and the compression bit in bit 0, so compressRoute must be 0
        // or 1 or it spills into the type bits; e.g. notify (1) with a compressed route gives 1 <<
        // 1 | 1 = 3.
        out.write(type << 1 | compressRoute);
        if (type == 0 || type == 2) {
            // The id goes out low 7 bits first, with the high bit set on each byte that has a
            // successor; e.g. 300 gives 300 & 0x7f | 0x80 = 0xAC, then 300 >>> 7 = 2 as the final
            // byte 0x02. The do-while writes one byte even for id 0.
            do {
                int next = id >>> 7;
                out.write(next != 0 ? id & 0x7f | 0x80 : id);
                id = next;
            } while (id != 0);
        }
        if (type != 2) {
            if (compressRoute == 1) {
                // A compressed route is a code given as decimal text and written as two big-endian
                // bytes, so only codes 0 to 65535 survive intact.
                int code = Integer.parseInt(route);
                out.write(code >> 8);
                out.write(code);
            } else {
                byte[] bytes = route.getBytes(StandardCharsets.UTF_8);
                // write(int) keeps only the low 8 bits of the length, so a plain route must stay
                // within 255 UTF-8 bytes to be read back correctly.
                out.write(bytes.length);
                out.write(bytes, 0, bytes.length);
            }
        }
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    public static Decoded decode(byte[] bytes) {
        // The 0x7 mask after the shift drops the sign-extended bits of a byte whose top bit is
        // set.
        int type = bytes[0] >> 1 & 0x7;
        int compressRoute = bytes[0] & 1;
        int offset = 1;
        int id = 0;
        if (type == 0 || type == 2) {
            int b;
            int shift = 0;
            // Reverses the varint: each byte's low 7 bits land 7 bits above the previous ones, and
            // a byte below 0x80 ends the id; e.g. 0xAC, 0x02 gives 44 | 2 << 7 = 300.
            do {
                b = bytes[offset++] & 0xff;
                id |= (b & 0x7f) << shift;
                shift += 7;
            } while (b >= 0x80);
        }
        String route = null;
        if (type != 2) {
            if (compressRoute == 1) {
                // The two code bytes are read unsigned and returned as decimal text, the same form
                // encode parses.
                route = String.valueOf((bytes[offset] & 0xff) << 8 | bytes[offset + 1] & 0xff);
                offset += 2;
            } else {
                int length = bytes[offset++] & 0xff;
                route = new String(bytes, offset, length, StandardCharsets.UTF_8);
                offset += length;
            }
        }
        // Everything after the route is the body; copyOfRange gives an empty array when nothing
        // remains.
        return new Decoded(id, type, compressRoute, route, Arrays.copyOfRange(bytes, offset, bytes.length));
    }

    /** A decoded message; the client sets its full route and its body as JSON. */
    public static class Decoded {
        private final int id;
        private final int type;
        private final int compressRoute;
        /**
         * Not final, so setRoute can swap the decoded text for another route after decoding.
         */
        private String route;
        private final byte[] body;
        /**
         * Stays null until setJson is called; decode never fills it.
         */
        private JSONObject json;

        Decoded(int id, int type, int compressRoute, String route, byte[] body) {
            this.id = id;
            this.type = type;
            this.compressRoute = compressRoute;
            this.route = route;
            this.body = body;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public byte[] getBody() {
            return body;
        }

        public int getCompressRoute() {
            return compressRoute;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }

        public JSONObject getJson() {
            return json;
        }
    }
}
