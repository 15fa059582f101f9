/*
 * Holds a single key string, decoded once when the class loads.
 */
package telbeRio;

public class Keys {

    public static final String reportErrorKey = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");
}
