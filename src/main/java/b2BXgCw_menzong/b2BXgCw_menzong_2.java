package b2BXgCw_menzong;

/** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
public class b2BXgCw_menzong_2 {
    public static String PelnoLio(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
