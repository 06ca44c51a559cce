package max;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public interface KoinComponent extends org.koin.core.component.KoinComponent {
    public Koin getKoin();

    public static final class KoinHolder {
        /**
         * Global KoinApplication instance
         */
        public static Koin getGlobalKoin() {
            Koin globalKoinApplication = GlobalContext.INSTANCE.getOrNull();
            // Throws until Koin has been started, so callers must not run before it is started.
            if (globalKoinApplication != null) return globalKoinApplication;
            throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
