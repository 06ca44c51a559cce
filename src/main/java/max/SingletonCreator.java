package max;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the app module's definitions for the variants it is given; each branch creates its object
 * with the constructor arguments resolved from the Koin scope.
 */
public final class SingletonCreator implements Function2 {
    /** Fixed at construction; selects the branch taken in invoke. */
    public final int variant;

    public SingletonCreator(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        ParametersHolder parameters = (ParametersHolder) parametersObject;
        switch (this.variant) {
            case 0: {
                return new WhatsNewContext();
            }
            default: {
                return new NotificationHelper();
            }
        }
    }
}
