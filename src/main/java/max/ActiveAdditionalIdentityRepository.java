/*
 * Settings store, named by repositoryName, that reads the active additional identity string and
 * gives null when nothing is stored under ACTIVE_ADDITIONAL_IDENTITY.
 */
package max;

public final class ActiveAdditionalIdentityRepository extends BaseSettingsController {
    public final String repositoryName = "ActiveAdditionalIdentityRepository";

    @Override
    public final String getPreferencesName() {
        return this.repositoryName;
    }

    public final String getActiveAdditionalIdentity() {
        return getPreferences(false).getString("ACTIVE_ADDITIONAL_IDENTITY", null);
    }
}
