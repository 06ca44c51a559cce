package max;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * What the clickable number's popup menu (call, SMS, copy) shares: its logger, and the Koin
 * component through which its actions get the call and SMS helpers.
 */
public final class MenuHost {
    public static final Logger3 LOGGER = new Logger3(MenuHost.class);
    public static final Host HOST = new Host();

    public static final class Host implements KoinComponent {
        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
    }
}
