package max

/** The device-local settings that the configuration report sends. */
data class LocalConfig(
    val settings: CommonSettings,
    val shareContacts: Boolean,
    val orientationLock: Int,
    val inCallFeature: Boolean,
    val persistentNotification: Boolean
)
