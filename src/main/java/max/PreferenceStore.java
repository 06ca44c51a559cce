package max;

/**
 * The app's general preferences: password expiry data, granted permissions, the IM password
 * (secure), contact sync flags and the client id. Cleared on logout.
 */
public class PreferenceStore extends BaseSettingsController {
    @Override
    public String getPreferencesName() {
        return "PreferenceStore";
    }

    /** Removes every plain setting of this store. */
    public void clear() {
        getPreferences(false).edit().clear().apply();
    }

    /** A plain setting of this store, or null when it is not set. */
    public static String getString(String key) {
        return new PreferenceStore().getString(key, null);
    }
}
