/*
 * A callable that hands its work to a CallableData accessor held in the lazy lazyData. invoke,
 * getAccessor and toProvider all read that same lazy value, so every caller gets the one accessor
 * that was published. CallableData points back to its owner and, when invoked, goes through the
 * owner's lazy accessor rather than calling itself directly. Both constructors set up identical
 * lazies and differ only in how the superclass is initialised.
 */
package max;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public class CallableImpl<V> extends CallableBase<V> implements Provider<V> {

    public final Object lazyData;
    public final Object lazyDescriptor;

    /**
     * Accessor and provider builder bound to one CallableImpl; getCallable and getProvider both
     * return that owner.
     */
    public static final class CallableData<R> extends CallableBase.Accessor<R> implements Provider.ProviderBuilder<R> {
        public final CallableImpl<R> owner;

        public CallableData(CallableImpl<? extends R> owner) {
            this.owner = (CallableImpl<R>) owner;
        }

        @Override
        public final CallableBase getCallable() {
            return this.owner;
        }

        @Override
        public final R invoke() {
            // Resolves through the owner's lazy accessor, whose value must be a CallableData for
            // this cast to hold, then calls it.
            return (R) ((CallableData) ((Lazy) this.owner.lazyData).getValue()).call();
        }

        @Override
        public final ValueProvider getProvider() {
            return this.owner;
        }
    }

    @Override
    public final Provider.ProviderBuilder toProvider() {
        return (CallableData) ((Lazy) this.lazyData).getValue();
    }

    public CallableImpl(DeclarationScope declarationScope, SessionState3 sessionState3) {
        super(declarationScope, sessionState3);
        // PUBLICATION lets concurrent first reads each run the initializer, but only the first
        // finished value is kept and returned to all readers.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        this.lazyData = CommonUtils.lazy(lazyMode, new IndexedLambda(this, 10));
        this.lazyDescriptor = CommonUtils.lazy(lazyMode, new LambdaProvider(this, 12));
    }

    public CallableImpl(DeclarationScope declarationScope, String str, String str2, Object obj) {
        // No session state is passed to the superclass here, unlike the other constructor.
        super(declarationScope, str, str2, (SessionState3) null, (Object) obj);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        this.lazyData = CommonUtils.lazy(lazyMode, new IndexedLambda(this, 10));
        this.lazyDescriptor = CommonUtils.lazy(lazyMode, new LambdaProvider(this, 12));
    }

    @Override
    public final CallableBase.Accessor getAccessor() {
        return (CallableData) ((Lazy) this.lazyData).getValue();
    }

    @Override
    public final V invoke() {
        return (V) ((CallableData) ((Lazy) this.lazyData).getValue()).call();
    }
}
