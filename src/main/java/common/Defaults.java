package common;

import codec.StringCodec;

public class Defaults {
    public static final int VERSION = 1;
    public static final String DEFAULT_KEY;

    // The key is decoded when the class is loaded.
    static {
        DEFAULT_KEY = StringCodec.decode(new byte[]{}, "");
    }
}
