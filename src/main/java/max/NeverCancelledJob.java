package max;

/**
 * Delegating wrapper whose {@link #isEnabled()} always returns {@code false}.
 */
public final class NeverCancelledJob extends DelegatingWrapper2 {

    public NeverCancelledJob(InnerType child) {
        super(child);
    }

    @Override
    public final boolean isEnabled() {
        // Returns false whatever the wrapped child reports.
        return false;
    }

    @Override
    public final DelegatingType withParent(InnerType parent) {
        // Re-wraps the new parent, so the false result survives being re-parented.
        return new NeverCancelledJob(parent);
    }
}
