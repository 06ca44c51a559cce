/*
 * Holds the suspended state of readByteString: its source, the last resumed result and the label
 * to continue from.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okio.Buffer;

/**
 * readByteString 的协程续体。
 */
@CoroutineDebugMetadata(c = "coil3.network.okhttp.internal.UtilsKt", f = "utils.kt", l = { 39 }, m = "readByteString")
public final class ReadByteStringContinuation
    extends ContinuationImpl {
    
    public Buffer source;
    public Object result;
    public int label;
    
    
    public ReadByteStringContinuation() {
        super(null);
        // The no-argument constructor always throws, so instances come only from the continuation
        // constructor.
        throw null;
    }
    
    
    public ReadByteStringContinuation(SuspendContinuation continuation) {
        super(continuation);
    }
    
    
    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Setting the sign bit marks a resumption. readByteString is then called again with this
        // object so it continues from the saved label.
        label |= Integer.MIN_VALUE;
        return UtilsKt.readByteString(null, this);
    }
    
}
