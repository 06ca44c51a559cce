/*
 * Its static initializer sets STACK_MODE to 0, builds a stack-trace element whose class is
 * _COROUTINE. followed by CoroutineInfo's simple name, and resolves the canonical names of two
 * classes, using fixed strings when a lookup throws.
 */
package max;

public final class StackTraceRecovery {

    public static final int STACK_MODE;

    static {
        STACK_MODE = 0;
        Throwable exception = new Exception();
        String simpleName = CoroutineInfo.class.getSimpleName();
        // Index 0 is this initializer's own frame, whose file name and line number the new element
        // copies.
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object obj;
        try {
            obj = ContinuationBase.class.getCanonicalName();
        } catch (Throwable th) {
            obj = new Outcome.Failure(th);
        }
        // Falls back to the known class name when the lookup failed.
        String baseContinuationName = (String) (Outcome.exceptionOrNull(obj) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : obj);
        Object obj2;
        try {
            obj2 = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable th2) {
            obj2 = new Outcome.Failure(th2);
        }
        String recoveryName = (String) (Outcome.exceptionOrNull(obj2) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : obj2);
    }
}
