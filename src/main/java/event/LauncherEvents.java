/*
 * Exposes launcher step event names as public string constants, each produced by a
 * StringDecryptor.decrypt call when the class is initialized.
 */
package event;

import crypto.StringDecryptor;

/** Launcher step event names, decrypted when the class is loaded. */
public class LauncherEvents {

    /**
     * These fields are not compile-time constants, so they are not inlined into callers and cannot
     * serve as switch case labels; every decrypt call runs once, in declaration order, during
     * static initialization.
     */
    public static final String APP_START = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String FRAME_START = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String FRAME_SOCKET_START = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String FRAME_SOCKET_CONNECTED = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String FRAME_LOGIN_START = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String FRAME_LOGIN_SUCCEED = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String APP_GAME_START = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String NONE = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String STEP = StringDecryptor.decrypt(new byte[]{}, "");

}
