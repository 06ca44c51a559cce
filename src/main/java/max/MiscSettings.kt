package max

/** Settings that belong to no other section, in their own preferences file; an account reset clears it. */
class MiscSettings : BaseSettingsController() {
    override fun getPreferencesName(): String = "misc_settings"
}
