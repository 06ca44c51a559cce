package max;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultsHolder {
    /**
     * Exposes the default settings model as a static constant.
     */
    public static final CoroutineDispatcher DEFAULT_SETTING = Dispatchers.getDefault();

    static {
        // Touches the registry so its class is initialised together with this one
        Dispatchers instance = Dispatchers.INSTANCE;
    }
}
