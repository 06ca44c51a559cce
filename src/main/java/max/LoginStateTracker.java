package max;

/** Where the app's account stands between logins: LogoutManager2 marks a logout in progress and clears it when done. */
public final class LoginStateTracker {
    public static final Logger3 logger = new Logger3(LoginStateTracker.class);
    private static volatile State state;

    public enum State { LOGOUT_IN_PROGRESS }

    private LoginStateTracker() {
    }

    public static void setState(State newState) {
        state = newState;
    }

    public static State getState() {
        return state;
    }

    public static void clear() {
        state = null;
    }
}
