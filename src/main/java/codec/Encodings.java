/*
 * Names UTF-8 as the charset the codec uses for string bytes.
 */
package codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encodings {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
