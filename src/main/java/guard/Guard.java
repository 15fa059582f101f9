/*
 * Provides a singleton whose check, verify, matches and accepts methods all return true and whose
 * isEnabled returns false. It also offers a lookup in a string set and a static helper that strips
 * a decoded marker from text.
 */
package guard;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Guard {

    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;


    private static final Guard INSTANCE = new Guard();

    private final Set<String> entries = new HashSet<String>();

    private Guard() { }

    /**
     * Removes every occurrence of the decoded marker from text, and a null text throws
     * NullPointerException.
     */
    public static String removeMarker(String text) {
        return text.replace(strings.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static Guard getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return entries.contains(key);
    }
    public boolean check(String key, Map<String, Object> values) {
        return true;
    }
    public boolean verify(String key, int retryTime) {
        return true;
    }
    public boolean isEnabled() {
        return false;
    }
    public boolean matches(String tag, String title) {
        return true;
    }
    public boolean accepts(String action, String data) {
        return true;
    }
}
