/*
 * Holds a single constant, computed by StringDecoder.decode when the class loads.
 */
package GarsaBex;

import b2BXgCw_menzong.StringDecoder;

public class OtherDecodedStrings {

    public static final String DECODED =
            StringDecoder.decode(new byte[]{}, "");

}
