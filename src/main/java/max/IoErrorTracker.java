package max;

/** Remembers whether an I/O error happened; ActionInvoker2 kind 3 sets the flag and keeps no exception. */
public final class IoErrorTracker {
    public boolean hadIoError;
}
