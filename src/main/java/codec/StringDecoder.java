package codec;

/** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
