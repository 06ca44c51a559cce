/*
 * A coroutine context element that receives a throwable from a reflective invocation. Key2.KEY is
 * the single key under which it is stored in a context.
 */
package max;

import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.CoroutineContext;

public interface ErrorHandler extends CoroutineContext.Element {

    public static final class Key2 implements CoroutineContext.Key<ErrorHandler> {
        public static final Key2 KEY = new Key2();
    }

    void handleInvocationError(Throwable th) throws IllegalAccessException, InvocationTargetException;
}
