/*
 * Maps a reported server version onto one of three supported protocol versions. 9.6.10 or higher
 * gives 9.6.10, 9.5.10 up to that gives 9.5.10, and anything lower falls back to 9.2.
 */
package max;

public final class EasVersionSelector {

    public static final EasVersionSelector INSTANCE = new EasVersionSelector();

    public static final Logger3 LOG = new Logger3(EasVersionSelector.class);

    public static String selectVersion(ServiceIndicationHeader exchangeServerVersion) {
        ServiceIndicationHeader versionToSwappedSP = new ServiceIndicationHeader("9.5.10");
        ServiceIndicationHeader versionToMax = new ServiceIndicationHeader("9.6.10");
        // Checks run from the highest threshold down. For example, 9.5.12 fails the 9.6.10 test
        // and passes the 9.5.10 one, so it returns 9.5.10. Only the two upper results are logged.
        if (exchangeServerVersion.compareTo(versionToMax) >= 0) {
            LOG.log(4, "EAS version (" + exchangeServerVersion + ") is higher or equal " + versionToMax + ". Application will use " + versionToMax + " version.");
            return "9.6.10";
        } else if (exchangeServerVersion.compareTo(versionToSwappedSP) >= 0) {
            LOG.log(4, "EAS version (" + exchangeServerVersion + ") is higher or equal " + versionToSwappedSP + ". Application will use " + versionToSwappedSP + " version.");
            return "9.5.10";
        } else {
            return "9.2";
        }
    }
}
