package max;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class FlowConcurrencyDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = 0;
        // The property defaults to 16 and is limited to 1..Integer.MAX_VALUE. DEFAULT_CONCURRENCY
        // stays 0.
        SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
