package max;

public enum FeatureFlag {
    /**
     * The strings are preference keys. Renaming one orphans any value already stored under the old
     * key.
     */
    COS_OVERRIDES_ENABLED("cos overrides enabled"),
    COS_REFRESH_PERIOD_SECONDS("cos refresh period seconds"),
    PROV_OVERRIDES_ENABLED("provisioning overrides enabled"),
    THREEG_CALLS("3g calls"),
    VIDEO("video"),
    G711("g711"),
    SILK_WB("silk"),
    SILK_NB("silknb"),
    PRIMARY_PHONE("primary phone"),
    VOICE_QUALITY_OVERRIDES_ENABLED("voice quality settings enabled"),
    TX_LOSS("tx loss"),
    RX_LOSS("rx loss"),
    DELIBERATE_CRASH("Cause deliberate crash"),
    SABOTAGED_CLIENT("sabotaged client"),
    GENERATE_RANDOM_IMS("generate random messages"),
    SHOW_NV_OVERLAY("show in call overlay"),
    APP_RATING("show app rating"),
    EULA_REVISION("eula revision"),
    PRIVACY_REVISION("privacy revision"),
    CDAP_EULA("update cdap eula"),
    CARRIER_PRIVACY_REVISION("update cdap carrier privacy revision"),
    SIM_CHECK_OVERRIDES_ENABLED("sim check overrides enabled"),
    SIM_CHECK_REFRESH_PERIOD_SECONDS("sim check refresh period seconds");

    /**
     * A generic BaseSettingsController for accessing all feature flags.
     */
    public static final FeatureFlagAccessor ACCESSOR = new FeatureFlagAccessor();

    public final String key;

    FeatureFlag(String key) {
        this.key = key;
    }

    /**
     * Returns whether the feature flag with the associated key is enabled.
     * @return <tt>true</tt> if the flag is enabled.
     */
    public boolean getBooleanValue() {
        // A flag that is absent reads as false.
        return ACCESSOR.getBoolean(key, false);
    }

    /** getBooleanValue, under the name the PPS reader uses. */
    public boolean isEnabled() {
        return getBooleanValue();
    }

    /**
     * Returns the value of the feature flag, converted to an int.
     * @return the value as an int, or 0 if it is not a number.
     */
    public int getIntValue() {
        try {
            // A missing value reads as "0". Examples: "30" gives 30, while "abc" and " 30" both
            // give 0, because parseInt does not trim.
            String value = ACCESSOR.getPreferences(false).getString(key, "0");
            return Integer.parseInt(value != null ? value : "0");
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Internal class to handle the generic access to FeatureFlag keys.
     */
    public static final class FeatureFlagAccessor extends BaseSettingsController {
        @Override
        public final String getName() {
            return null;
        }

        /** The flags are the dev settings screen's preferences: the app's default preferences file. */
        @Override
        public String getPreferencesFileName() {
            return android.preference.PreferenceManager.getDefaultSharedPreferencesName(
                    getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null));
        }
    }
}
