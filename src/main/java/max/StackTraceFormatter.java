/*
 * Renders a throwable and its chain into one string, using ThrowableRenderer's shared indent, line
 * separator and prefixes. Loading this class installs a DefaultRenderer as
 * ThrowableRenderer.current.
 */
package max;

import java.util.Collections;
import java.util.IdentityHashMap;

public final class StackTraceFormatter {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        ThrowableRenderer.current = new DefaultRenderer(0);
    }

    public static String formatStackTrace(Throwable throwable) {
        // The identity set tracks throwables already visited so cause cycles end
        return ThrowableRenderer.render(new ThrowableEntry(throwable, Collections.newSetFromMap(new IdentityHashMap<>())), "", false, false,
                ThrowableRenderer.indent, ThrowableRenderer.lineSeparator, ThrowableRenderer.causePrefix, ThrowableRenderer.suppressedPrefix);
    }
}
