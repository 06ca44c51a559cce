package max

/**
 * The calling settings kept in AppPrefs (1: "VoWiFi", 2: "AllowCallsOverCellular"); logout
 * removes their stored values.
 */
object CallSettingPrefs
