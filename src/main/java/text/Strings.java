package text;

/** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
public class Strings {
    public static String reveal(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
