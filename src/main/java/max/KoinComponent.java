package max;

import org.koin.core.Koin;

public interface KoinComponent {
    public Koin getKoin();

    public static final class KoinHolder {
        /**
         * Global KoinApplication instance
         */
        public static Koin getGlobalKoin() {
            Koin globalKoinApplication = SharedUtils.koin;
            // Throws until SharedUtils.koin has been set, so callers must not run before it is
            // started.
            if (globalKoinApplication != null) return globalKoinApplication;
            throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
