package max;

/**
 * The class of service allows none of the app's services, so the line may not use the app.
 */
public final class ConfigRejectedException extends VVMException {
    public ConfigRejectedException() {
        super("Class of service does not allow the app");
    }
}
