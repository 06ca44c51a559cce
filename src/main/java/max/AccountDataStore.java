package max;

/**
 * The preferences file of the signed-in account's own data; an account reset clears it.
 */
public final class AccountDataStore extends BaseSettingsController {
    @Override
    public String getPreferencesName() {
        return "account_data";
    }
}
