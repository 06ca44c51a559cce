/*
 * Singleton that returns the Koin instance from Koin's global context on each call.
 */
package max;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class KoinAccessor implements KoinComponent {
    public static final KoinAccessor INSTANCE = new KoinAccessor();

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
