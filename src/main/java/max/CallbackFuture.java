/*
 * A callable whose callback object is created lazily on first use. getCallback and the nested
 * adapter's invoke both read the same lazy value and cast it to CallbackAdapter, so the
 * initializer must produce an adapter. The adapter reports its owning CallbackFuture as both its
 * property and its callable.
 */
package max;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;

public final class CallbackFuture<V> extends CallableImpl<V> implements CallbackHost {
    /**
     * Typed as Object but always holds the kotlin Lazy created in the constructor. In PUBLICATION
     * mode, concurrent first reads may each run the initializer, but only the first stored value
     * is returned afterwards.
     */
    public final Object lazyCallbacks;

    public CallbackFuture(final DeclarationScope declarationScope, final SessionState3 sessionState3) {
        super(declarationScope, sessionState3);
        final SharedLambda initializer = new SharedLambda(this, 8);
        LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        this.lazyCallbacks = LazyKt.lazy(publication, initializer);
    }
    
    @Override
    public final CallbackHost.Callback getCallback() {
        return (CallbackAdapter) ((Lazy) this.lazyCallbacks).getValue();
    }
    
    /**
     * Bridges the owner to Function1 so it can be passed where a one-argument Kotlin function is
     * expected.
     */
    public static final class CallbackAdapter<R> extends CallableBase.Base<R> implements Function1
    {
        public final CallbackFuture<R> owner;

        public CallbackAdapter(final CallbackFuture<R> owner) {
            this.owner = owner;
        }

        @Override
        public final CallableBase getProperty() {
            return owner;
        }

        /**
         * Forwards the argument to call on the owner's lazily created adapter and returns Unit, as
         * a Function1 that yields nothing must.
         */
        @Override
        public final Object invoke(final Object o) {
            ((CallbackAdapter) ((Lazy) owner.lazyCallbacks).getValue()).call(o);
            return Unit.INSTANCE;
        }

        @Override
        public final CallableDeclaration getCallable() {
            return owner;
        }
    }
}
