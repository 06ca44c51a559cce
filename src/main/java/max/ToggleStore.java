/*
 * Settings controller whose getPrefs returns the fixed preferences file name set in its
 * constructor.
 */
package max;

public final class ToggleStore extends BaseSettingsController {
	public final String prefsName;

	public ToggleStore() {
		prefsName = "com.cysadex.cp.DTAC_16383.VMSharedPrefs";
	}

	@Override
	public final String getPrefs() {
        return prefsName;
    }
}
