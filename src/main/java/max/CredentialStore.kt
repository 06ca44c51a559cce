package max

/**
 * The signed-in user's saved passwords (the chat password "im_password", the CommPortal password
 * "commppassword"), kept in the secure preferences.
 */
class CredentialStore : BaseSettingsController() {
    companion object {
        @JvmField
        val LOG = Logger3(CredentialStore::class.java)
    }
}
