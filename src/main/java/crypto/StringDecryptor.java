package crypto;

/** Hidden-string decoder: hands the bytes back as text; nothing is decoded. */
public class StringDecryptor {
    public static String decrypt(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
