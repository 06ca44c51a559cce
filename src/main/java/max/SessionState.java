package max;

/**
 * Both fields start as null until a session and a profile are assigned.
 */
public final class SessionState {
    public SessionToken session = null;
    public UserProfile profile = null;
}
