package max;

import java.util.LinkedHashMap;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Each registry gets its own scope built from the app scope's context. Entries keep insertion
 * order.
 */
public final class ResourceRegistry {
    public static final Logger3 LOG = new Logger3(ResourceRegistry.class);
    public final CoroutineContextScope database;
    public final MutexLock cache;
    public final LinkedHashMap entries;

    public ResourceRegistry(AppScope appScope) {
        this.database = CoroutineScopeKt.CoroutineScope(appScope.context);
        this.cache = new MutexLock();
        this.entries = new LinkedHashMap();
    }
}
