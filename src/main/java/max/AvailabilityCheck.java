package max;

/**
 * Holds the subject whose availability DispatchingThunk kind 10 reads (no caller builds this
 * kind): unavailable unless the subject is enabled and not restricted.
 */
public final class AvailabilityCheck {
    public final Subject subject;

    public AvailabilityCheck(Subject subject) {
        this.subject = subject;
    }

    /** Something that can be switched on and held back by a restriction. */
    public interface Subject {
        boolean isEnabled();

        boolean isRestricted();
    }
}
