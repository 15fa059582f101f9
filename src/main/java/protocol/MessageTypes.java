/*
 * Message type strings, each produced once by StringDecoder.decode when the class is first loaded
 * and fixed afterwards. Each constant is computed on its own; none is derived from another.
 */
package protocol;

import decoder.StringDecoder;

public class MessageTypes {
    /**
     * Its C2S_ECHO counterpart is kept in ClientMessageTypes rather than here.
     */
    public static final String S2C_ECHO = StringDecoder.decode(
            new byte[] {}, "");

    public static final String S2C_REG_LOGIN = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_INFO = StringDecoder.decode(
            new byte[] {}, "");

    // heartbeat
    public static final String S2C_HEARTBEAT = StringDecoder.decode(
            new byte[] {}, "");

    public static final String S2C_VERIFY_TOKEN = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_IAP_VERIFY_TOKEN = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_CONSUME_IAP_ITEM = StringDecoder.decode(
            new byte[] {}, "");

    /**
     * CREATE_ORDER, GET_ORDER and GET_P_MAX_CONFIG each have both a C2S_ and an S2C_ constant; the
     * remaining constants here exist only as S2C_.
     */
    public static final String C2S_CREATE_ORDER = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_CREATE_ORDER = StringDecoder.decode(
            new byte[] {}, "");
    public static final String C2S_GET_ORDER = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_GET_ORDER = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_PUSH_GIFT_CARD_INFO = StringDecoder.decode(
            new byte[] {}, "");
    public static final String C2S_GET_P_MAX_CONFIG = StringDecoder.decode(
            new byte[] {}, "");
    public static final String S2C_GET_P_MAX_CONFIG = StringDecoder.decode(
            new byte[] {}, "");

    /**
     * Listed apart from the other order constants, and with no C2S_ form.
     */
    public static final String S2C_UPDATE_ORDER_STATE = StringDecoder.decode(
            new byte[] {}, "");

}
