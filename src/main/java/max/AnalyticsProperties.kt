package max

import android.content.Context
import android.os.PowerManager

/**
 * The properties of one analytics event, by name. Callers add each one value first, then its name.
 */
class AnalyticsProperties private constructor(private val entriesByName: LinkedHashMap<String, Any?>) :
    Map<String, Any?> by entriesByName {

    constructor() : this(LinkedHashMap())

    fun put(value: Any?, name: String) {
        entriesByName[name] = value
    }

    companion object {
        /** The device's power settings, which decide how freely the app may run in the background. */
        @JvmStatic
        fun fromContext(context: Context): AnalyticsProperties {
            val properties = AnalyticsProperties()
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            properties.put(powerManager.isPowerSaveMode.toString(), "Power save mode")
            properties.put(
                powerManager.isIgnoringBatteryOptimizations(context.packageName).toString(),
                "Ignoring battery optimizations"
            )
            return properties
        }
    }
}
