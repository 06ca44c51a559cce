package max;

/**
 * Tells the login screen which contact sources (phone contacts, the business group, CommPortal
 * contacts) the class of service allows.
 */
public final class ContactSourceChecker {
    public final CosManager cosManager;

    public ContactSourceChecker(CosManager cosManager) {
        this.cosManager = cosManager;
    }
}
