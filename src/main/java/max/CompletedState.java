/*
 * Immutable record of a finished continuation's result and cancellation data; the flag constructor
 * and copy build new instances field by field, and equals, hashCode and toString cover all five
 * fields.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/* Final state of a continuation: its result together with the cancellation data. */
public final class CompletedState<R> {
    
    public final R result;
    
    public final CancelHandler cancelHandler;
    
    public final Function3<Throwable, R, CoroutineContext, Unit> onCancellation;
    
    public final Object idempotentResume;
    
    public final Throwable cancelCause;
    
    public CompletedState(R result, CancelHandler cancelHandler,
            Function3<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation,
            Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (Function3<Throwable, R, CoroutineContext, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
    
    /**
     * Bit 2 of flags nulls cancelHandler, bit 4 nulls onCancellation and bit 0x10 nulls
     * cancelCause; idempotentResume is always null here. For example flags 6 keeps result and
     * cancelCause but drops both handlers.
     */
    public CompletedState(Object o, CancelHandler cancelHandler, Function3 function3, Throwable cancelCause, int flags) {
        this((R) o,
                (flags & 2) != 0 ? null : cancelHandler,
                (flags & 4) != 0 ? null : function3,
                null,
                (flags & 0x10) != 0 ? null : cancelCause);
    }
    
    /**
     * Builds a new instance from state: result, onCancellation and idempotentResume always come
     * from state, while flag bit 2 takes state's cancelHandler and bit 0x10 takes state's
     * cancelCause in place of the passed arguments. With flags 0 both passed values are used, even
     * if null.
     */
    public static CompletedState copy(CompletedState state, CancelHandler cancelHandler, Throwable cancelCause, int flags) {
        Object result = state.result;
        if ((flags & 2) != 0) {cancelHandler = state.cancelHandler;}
        Function3<Throwable, Object, CoroutineContext, Unit> function3 = state.onCancellation;
        Object obj = state.idempotentResume;
        if ((flags & 0x10) != 0) {cancelCause = state.cancelCause;}
        state.getClass();
        return new CompletedState(result, cancelHandler, function3, obj, cancelCause);
    }
    
    public final boolean equals(Object other) {
        if (this == other) {return true;}
        if (!(other instanceof CompletedState)) {return false;}
        CompletedState o = (CompletedState) other;
        // Fields are compared null-safely one by one, and the first difference returns false.
        if (!Intrinsics.areEqual(result, o.result)) {return false;}
        if (!Intrinsics.areEqual(cancelHandler, o.cancelHandler)) {return false;}
        if (!Intrinsics.areEqual(onCancellation, o.onCancellation)) {return false;}
        if (!Intrinsics.areEqual(idempotentResume, o.idempotentResume)) {return false;}
        if (!Intrinsics.areEqual(cancelCause, o.cancelCause)) {return false;}
        return true;
    }
    
    /**
     * Folds the five fields in declaration order with the usual multiplier 31, null fields
     * counting as 0, so objects equal under equals share a hash.
     */
    public final int hashCode() {
        Object obj = result;
        int i = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int i2 = (i + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function3<Throwable, R, CoroutineContext, Unit> function3 = onCancellation;
        int i3 = (i2 + (function3 == null ? 0 : function3.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int i4 = (i3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return i4 + (th != null ? th.hashCode() : 0);
    }
    
    public final String toString() {
        return "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation
                + ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ")";
    }
}
