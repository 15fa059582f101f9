/*
 * Exposes six single key constants and a three-element KEYS array. Every value is produced by
 * StringDecoder.decode when the class loads.
 */
package GarsaBex;

import b2BXgCw_menzong.StringDecoder;

public class DecodedKeys {

    public static final String KEY_0 =
            StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_1 =
            StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_2 =
            StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_3 =
            StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_4 =
            StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_5 =
            StringDecoder.decode(new byte[]{}, "");

    /**
     * The element order is fixed here, and code that indexes KEYS by position depends on it.
     */
    public static final String[] KEYS = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };
}
