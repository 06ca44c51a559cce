package max;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/** Resolves the brand config and device identity that the CDAP request URLs carry. */
public final class ApiUrlComponent implements KoinComponent {
    public static final Logger3 LOG = new Logger3(ApiUrlComponent.class);

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
