package SoldeTo;

/** Holds the hidden-string decoder that this package calls as Strings.Decoder. */
public class Strings {
    /** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
    public static class Decoder {
        public static String decode(byte[] data, String key) {
            return strings.StringDecoder.decode(data, key);
        }
    }
}
