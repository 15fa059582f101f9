/*
 * Holds two string constants, each assigned once in the static initializer through StringDecoder.
 */
package connection;

import strings.StringDecoder;

public class ErrorCodes {
    public static final String CFC_MISMATCHED;
    public static final String RELOGIN_MUST_DELAY;

    static {
        RELOGIN_MUST_DELAY = StringDecoder.decode(new byte[]{}, "");
        CFC_MISMATCHED = StringDecoder.decode(new byte[]{}, "");
    }
}
