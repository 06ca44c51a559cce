package max;

import com.cysadex.im.IMProcessor;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** Resolves a dependency chosen by key, from the target's scope if it has
 *  one, else from the global container. */
public final class KoinLazyProvider implements Producer {
    public final int key;
    public final IMProcessor target;

    public KoinLazyProvider(IMProcessor target, int key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Key 0 resolves ToastDisplay, and any other key resolves ImSupport.
        switch (key) {
            case 0:
                // Uses the target's own scope when it is a KoinScopeComponent, otherwise the global
                // container's root scope.
                if ((Object) target instanceof KoinScopeComponent)
                    return ((KoinScopeComponent) (Object) target).getScope().get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
                else
                    return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
            default:
                if ((Object) target instanceof KoinScopeComponent)
                    return ((KoinScopeComponent) (Object) target).getScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
                else
                    return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
        }
    }
}
