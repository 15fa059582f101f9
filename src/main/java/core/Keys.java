/*
 * Exposes one constant string, assigned from StringCrypto.decrypt when the class loads.
 */
package core;

import crypto.StringCrypto;

public class Keys {
    public static final String key;

    static {
        key = StringCrypto.decrypt(new byte[]{}, "");
    }
}
