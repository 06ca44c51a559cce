/*
 * Lazily resolves a Tink Aead from the global Koin container. Class loading creates one component
 * and a resolver bound to it, and wraps them in a synchronized lazy. The lookup therefore runs at
 * most once, on first access, even when callers race.
 */
package max;

import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class AeadComponent implements KoinComponent {
    public static final Object lazyAead;
    public static final String[] scrambledStrings;

    static {
        AeadComponent aeadComponent = new AeadComponent();
        AeadResolver resolver = new AeadResolver(aeadComponent);
        lazyAead = CommonUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, resolver);
        scrambledStrings = new String[]{"2", "-", "E#m#o#R", "-", "A#n#n#E#i#V", "+", "$#i#r#a#P", "+", "!N#o#d#n#o#L"};
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
