package max;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class FlowConcurrencyDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        // The property defaults to 16 and is limited to 1..Integer.MAX_VALUE. DEFAULT_CONCURRENCY
        // takes its value.
        DEFAULT_CONCURRENCY = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
