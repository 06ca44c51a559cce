/*
 * FunctionBinding that keeps its invoker in a holder built by CommonUtils in PUBLICATION
 * thread-safety mode from a LambdaProvider over this binding. The invoker is read back through
 * ValueHolder2.getValue each time it is needed.
 */
package max;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class LazyFunctionBinding<D, E, V> extends FunctionBinding<D, E, V> implements BindingSource {
    public final Object lazyInvoker;

    public LazyFunctionBinding(DeclarationScope scope, SessionState3 declaration) {
        super(scope, declaration);
        LambdaProvider invokerDelegate = new LambdaProvider(this, 11);
        lazyInvoker = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.PUBLICATION, invokerDelegate);
    }

    @Override
    public final BindingSource.Invoker getInvoker() {
        // Casts the held value to BindingInvoker, so the provider must produce that type or this
        // throws ClassCastException.
        return (BindingInvoker) ((ValueHolder2) lazyInvoker).getValue();
    }

    /**
     * Invoker that reports its owner as both binding and value provider.
     */
    public static final class BindingInvoker<D, E, V> extends BindingBase.Invoker<V> implements Invokable3 {
        public final LazyFunctionBinding<D, E, V> owner;

        public BindingInvoker(LazyFunctionBinding<D, E, V> owner) {
            this.owner = owner;
        }

        @Override
        public final BindingBase getBinding() {
            return owner;
        }

        @Override
        public final ValueProvider getValueProvider() {
            return owner;
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            ((BindingInvoker) ((ValueHolder2) owner.lazyInvoker).getValue()).call(p1, p2, p3);
            return Unit.INSTANCE;
        }
    }
}
