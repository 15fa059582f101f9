package strings;

/** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
