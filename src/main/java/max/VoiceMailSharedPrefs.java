package max;

/**
 * The app's general settings: the plain preferences file that AppPrefs also reads
 * ("...VMSharedPrefs"), and the encrypted store for secrets such as the saved password.
 */
public final class VoiceMailSharedPrefs extends BaseSettingsController {
    @Override
    public final String getPrefsName() {
        return "com.cysadex.cp.DTAC_16383.VMSharedPrefs";
    }
}
