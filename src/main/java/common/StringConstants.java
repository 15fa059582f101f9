package common;

import codec.StringCodec;

public class StringConstants {
    public static final String DEFAULT_KEY;

    // The key is decoded when the class is loaded.
    static {
        DEFAULT_KEY = StringCodec.decode(new byte[]{}, "");
    }
}
