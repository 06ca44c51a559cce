package max;

/**
 * Backs the "Changed your SIM card?" prompt: what the account allows decides the follow-up,
 * setting the new SIM up as the business SIM or moving calls to the mobile dialer.
 */
public final class SimChangeChecker {
    public final CosManager cosManager;

    public SimChangeChecker(CosManager cosManager) {
        this.cosManager = cosManager;
    }

    /** The follow-up screen the prompt leads to. */
    public enum Action {
        CONFIGURE_BUSINESS_SIM,
        MOVE_CALLS_TO_MOBILE
    }
}
