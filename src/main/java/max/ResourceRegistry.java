/*
 * Holds shared pieces for managing entries: a coroutine scope built on the application scope's
 * context, a mutex that starts unlocked, and an insertion-ordered map, plus one logger for the
 * class.
 */
package max;

import java.util.LinkedHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ResourceRegistry {
    public static final Logger3 LOG = new Logger3(ResourceRegistry.class);
    public final CoroutineScope database;
    public final Mutex cache;
    public final LinkedHashMap entries;

    public ResourceRegistry(AppScope appScope) {
        this.database = CoroutineScopeKt.CoroutineScope(appScope.context);
        this.cache = MutexKt.Mutex(false);
        // LinkedHashMap returns entries in insertion order when iterated.
        this.entries = new LinkedHashMap();
    }
}
