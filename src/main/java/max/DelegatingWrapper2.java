/*
 * Wraps another AnnotatedType and returns itself when a flag or context change would change
 * nothing.
 */
package max;

public abstract class DelegatingWrapper2 extends DelegatingType {
    public final AnnotatedType inner;

    public DelegatingWrapper2(AnnotatedType kotlinType) {
        this.inner = kotlinType;
    }

    @Override
    public final AnnotatedType inner() {
        return this.inner;
    }

    @Override
    public final AnnotatedType withFlag(boolean flag) {
        if (flag == isFlagSet()) {
            return this;
        }
        // A real flag change rebuilds from the wrapped type, then reapplies this wrapper's context
        // so that context is kept.
        return this.inner.withFlag(flag).withContext(getContext());
    }

    @Override
    public final AnnotatedType withContext(ImmutableKeyedArrayMap extras) {
        if (extras == getContext()) {
            return this;
        }
        return new ContextBinding(this, extras);
    }
}
