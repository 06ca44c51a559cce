/*
 * Coroutine context element with a mutable attached flag, found in a context through the single
 * shared Key instance.
 */
package max;

import kotlin.coroutines.CoroutineContext;

public final class ContextElement extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final Key2 Key = new Key2();
    public boolean attached;

    public static final class Key2 implements CoroutineContext.Key<ContextElement> {
    }

    public ContextElement() {
        super(Key);
    }
}
