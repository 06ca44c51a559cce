/*
 * Settings section stored under the name "ContactSettings". It exposes the
 * ShareContactsWithAndroid flag.
 */
package max;

public final class ContactSettingsSection extends BaseSettingsController {
	public final PreferenceStore3 settings;
	public final String settingsName;

	public ContactSettingsSection(final PreferenceStore3 preferenceStore) {
		settings = preferenceStore;
		settingsName = "ContactSettings";
	}

	public final boolean isShareContactsWithAndroid() {
		// The flag is read through the inherited getBoolean and falls back to false when no value
		// is stored.
		return getBoolean("ShareContactsWithAndroid", false);
	}

	@Override
	public final String getSettingsName() {
		return settingsName;
	}
}
