/*
 * Holds error message strings, each built once at class load by StringCodec.decode from a byte
 * array and a key.
 */
package connection;

/**
 * 可能出现的错误信息
 *
 */
public class ErrorMessages {
    public static final String RELOGIN_DELAY_ERROR = codec.StringCodec.decode(new byte[]{}, "");
    public static final String CFC_MISMATCH_ERROR = codec.StringCodec.decode(new byte[]{}, "");
    public static final String MUST_UPDATE_ERROR = codec.StringCodec.decode(new byte[]{}, "");

}
