/*
 * Looks up the UTF-8 charset once at class load and exposes it both as UTF_8 and as the default
 * charset.
 */
package max;

import java.io.File;
import java.nio.charset.Charset;

public final class Charsets2 {
    public static final Charset UTF_8;
    public static final Charset DEFAULT_CHARSET;

    static {
        String separator = File.separator;
        UTF_8 = Charset.forName("UTF-8");
        DEFAULT_CHARSET = UTF_8;
    }
}
