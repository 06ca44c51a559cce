/*
 * Reads two account values from the mailbox engine's primary worker. The label is the subscriber's
 * business group name. The description is a URL built from the mailbox connection's session with
 * "saslogging/accession" appended. Both methods return null instead of failing when the account
 * lookup raises VVMException; other exceptions propagate. The description is also null when not
 * logged in, when no session is found, or when building the URL raises NoPasswordException.
 */
package max;

public final class AccountSettingsProvider implements Labeled2 {
    public static final Logger3 LOG = new Logger3(AccountSettingsProvider.class);
    public final com.cysadex.engine.MailboxManager engine;

    public AccountSettingsProvider(com.cysadex.engine.MailboxManager engine) {
        this.engine = engine;
    }

    @Override // max.Labeled2
    public final String getLabel() {
        try {
            return engine.getWorkRequestManager().primaryWorker.serviceIndications.subscriberBaseInformation.businessGroupName;
        } catch (Exception e) {
            // The mailbox lookup throws its account errors (VVMException) undeclared.
            if (!(e instanceof VVMException)) throw e;
            LOG.logException("Error checking account for the BG Name", e);
            return null;
        }
    }

    @Override // max.Labeled2
    public final String getDescription() {
        Logger3 logger = LOG;
        FeatureFlags.INSTANCE.getClass();
        CommPortalSession commPortalSession = null;
        // The session is looked up only while logged in; otherwise it stays null and the method
        // returns null below.
        if (FeatureFlags.isLoggedIn()) {
            try {
                commPortalSession = engine.getWorkRequestManager().primaryWorker.mailbox.connection;
            } catch (Exception e) {
                if (!(e instanceof VVMException)) throw e;
                logger.log(5, "Error checking account for Session for SAS Analytics: " + e);
            }
        }
        if (commPortalSession == null) {
            return null;
        }
        try {
            return commPortalSession.sessionUrlBuilder().append("saslogging/accession").toString();
        } catch (Exception e) {
            if (!(e instanceof NoPasswordException)) throw e;
            return null;
        }
    }
}
