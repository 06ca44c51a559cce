/*
 * Abstract type pairing a match test on an ObjectPool with the Continuation array bound for it.
 */
package max;

import kotlin.coroutines.Continuation;

public abstract class TypeResolver3<F> {
    public abstract boolean matches(ObjectPool any);
    public abstract Continuation[] getBindings(ObjectPool any);
}
