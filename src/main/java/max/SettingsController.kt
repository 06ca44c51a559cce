package max

/**
 * A group of settings kept in its own preferences file (named by the subclass, e.g. through
 * getTag()); secure values such as the SIP password go to the encrypted preferences.
 */
open class SettingsController : BaseSettingsController() {
    companion object {
        /** The SIP password's key in the secure (encrypted) preferences. */
        const val SIP_PASSWORD_KEY = "sip_password"
    }
}
