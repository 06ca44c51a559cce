package max;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * Resolves, from the app's Koin, what the CDAP request URLs are built from (the brand
 * configuration and the device identity).
 */
public final class ApiUrlComponent implements KoinComponent {
    public static final Logger3 LOG = new Logger3(ApiUrlComponent.class);

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
