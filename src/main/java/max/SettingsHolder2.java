/*
 * Lazily created single holder for a SettingsValues object; getInstance is synchronized, so first
 * calls made at the same time still create only one instance.
 */
package max;

public final class SettingsHolder2 {
    public static final SettingsValues DEFAULT_SETTINGS = new SettingsValues(0, 0, 0, false, false);
    public static SettingsHolder2 instance = null;
    public SettingsValues settings;

    public static synchronized SettingsHolder2 getInstance() {
        if (instance == null) {
            instance = new SettingsHolder2();
        }
        return instance;
    }
}
