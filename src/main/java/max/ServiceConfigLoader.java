package max;

/**
 * Loads the app's service configuration; its steps are logged to the app log.
 */
public final class ServiceConfigLoader {
    public final AppLog appLog;

    public ServiceConfigLoader(AppLog appLog) {
        this.appLog = appLog;
    }
}
