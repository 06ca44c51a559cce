package max;

/**
 * Flags for the contacts data carried over from an older app version (which favourites and
 * contacts still have to be migrated or removed from the Android contacts). They live in the same
 * section as Preferences, which the database migration writes them to.
 */
public final class PreferenceStore3 extends BaseSettingsController {

    @Override
    public final String getSectionName() {
        return FeatureFlags.getKeyPrefix() + "Mailbox";
    }
}
