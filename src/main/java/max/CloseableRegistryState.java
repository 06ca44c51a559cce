/*
 * Holds the shared state of a closeable registry: a volatile closed flag, a lock object, an
 * insertion-ordered entry map and an insertion-ordered key set.
 */
package max;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistryState {
    public volatile boolean closed;
    public final LogUtils lock = new LogUtils();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();

    /**
     * A null argument is skipped, and any exception from Logs.close is wrapped in a
     * RuntimeException and rethrown.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                Logs.close(closeable);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
