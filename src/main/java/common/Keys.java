/*
 * Holds three preference key constants, each computed once by Strings.reveal when the class loads.
 */
package common;

import text.Strings;

public class Keys {

    public final static String NO_ORGANIC_NETWORK = Strings.reveal(new byte[0], "");

    public final static String ADJUST_NETWORK = Strings.reveal(new byte[0], "");

    public final static String ATTRIBUTION_TIME = Strings.reveal(new byte[0], "");
}
