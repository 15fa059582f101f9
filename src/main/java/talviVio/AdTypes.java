/*
 * Holds two public string constants, each decoded once by the static initializer when the class
 * loads.
 */
package talviVio;

public class AdTypes {
    public static final String MEDIATION;
    public static final String MISC;

    static {
        MEDIATION = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");
        MISC = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");
    }
}
