package max;

public final class DefaultsHolder {
    /**
     * Exposes the default settings model as a static constant.
     */
    public static final SettingsModel DEFAULT_SETTING = SettingsModel.DEFAULT;

    static {
        // Touches the registry so its class is initialised together with this one
        SettingsRegistry instance = SettingsRegistry.INSTANCE;
    }
}
