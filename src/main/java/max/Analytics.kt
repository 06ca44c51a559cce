package max

/**
 * The app's analytics front: events, their properties (as name/value pairs or a map) and screens
 * go to the AnalyticsTracker, which logs them. Property values are sent as strings.
 */
open class Analytics(@JvmField val tracker: AnalyticsTracker) {
    /**
     * The app's analytics uploaders (AnalyticsReporter, then SasAnalyticsReporter: VoicemailFilters)
     * that Koin builds the app's Analytics (an AnalyticsLogger) with; events are logged through the
     * container's AnalyticsTracker.
     */
    @JvmField
    var filters: List<*> = emptyList<Any>()

    /** This object, under the other names callers reach its event log by. */
    val logger: Analytics get() = this
    val eventLogger: Analytics get() = this
    @JvmField val events: Analytics = this

    fun logEvent(event: String) = tracker.logEvent(event, null)

    fun logEvent(event: String, properties: Map<String, *>?) = tracker.logEvent(event, asStrings(properties))

    fun logEvent(event: String, vararg namesAndValues: Any?) = trackEvent(event, *namesAndValues)

    /** Properties as alternating names and values. */
    fun trackEvent(event: String, vararg namesAndValues: Any?) = logEvent(event, pairs(namesAndValues))

    fun track(event: String, vararg namesAndValues: Any?) = trackEvent(event, *namesAndValues)

    fun track(event: String, properties: Map<String, *>?) = logEvent(event, properties)

    /**
     * An event with its properties and, when given, the screen it happened on or the call's trail
     * (TrackedCall's AnalyticsTrail). The tracker writes every event at once, so immediate changes
     * nothing here. The event also goes to each sink in [filters] that App.onCreate initialised and that
     * is enabled (as DiagnosticsCollector reads them), which stores it for its upload.
     */
    fun logEvent(event: String, properties: Map<String, *>?, screen: Any?, immediate: Boolean) {
        val all = JsonMap()
        properties?.let { all.putAll(it) }
        (screen as? String)?.let { all["Screen"] = it }
        logEvent(event, all)
        for (sink in filters) {
            if (sink is VoicemailFilter && sink.environment != null && sink.isEnabled()) sink.track(event, all, screen as? AnalyticsTrail)
        }
    }

    fun event(event: String, vararg namesAndValues: Any?) = trackEvent(event, *namesAndValues)

    /** A button's new state ([name] to [value]) with one more property, e.g. the call type. */
    fun trackButton(event: String, name: String, value: Boolean, name2: String, value2: Any?) =
        trackEvent(event, name, value, name2, value2)

    fun record(event: String) = logEvent(event)

    /** These analytics, under the name the call screens' reports use. */
    @JvmField
    val reportBuilder: Analytics = this

    open fun report(event: String, values: Map<String, String>) = logEvent(event, values)

    fun record(event: String, properties: Map<String, *>?) = logEvent(event, properties)

    fun reportError(message: String) = logEvent("Error", mapOf("Message" to message))

    fun trackException(t: Throwable, handled: Boolean) =
        logEvent("Exception", mapOf("Type" to t.javaClass.name, "Handled" to handled))

    fun logAction(action: String) = logEvent(action)

    fun recordEvent(event: String) = logEvent(event)

    fun trackEventWithProperties(event: String, vararg namesAndValues: Any?) = trackEvent(event, *namesAndValues)

    fun trackEventWithProperty(event: String, name: String, value: Any?) = trackEvent(event, name, value)

    fun trackProperty(event: String, name: String, value: Any?) = trackEvent(event, name, value)

    fun trackScreen(screen: Any?) = logEvent("Screen", mapOf("Name" to screen.toString()))

    companion object {
        @JvmStatic
        fun logEvent(analytics: Analytics, event: String, name: String, value: Any?) =
            analytics.trackEvent(event, name, value)

        @JvmStatic
        fun logEvent(analytics: Analytics, event: String, properties: Map<String, *>?) =
            analytics.logEvent(event, properties)

        @JvmStatic
        fun trackEvent(analytics: Analytics, event: String, vararg namesAndValues: Any?) =
            analytics.trackEvent(event, *namesAndValues)

        @JvmStatic
        fun logEventWithDefaults(analytics: Analytics, event: String, properties: Map<String, *>?) =
            analytics.logEvent(event, properties)

        @JvmStatic
        fun trackEvent(analytics: Analytics, event: String, properties: Map<String, *>?) =
            analytics.logEvent(event, properties)

        @JvmStatic
        fun track(analytics: Analytics, event: String, vararg namesAndValues: Any?) =
            analytics.trackEvent(event, *namesAndValues)

        @JvmStatic
        fun trackAction(analytics: Analytics, event: String, name: String, value: Any?) =
            analytics.trackEvent(event, name, value)

        @JvmStatic
    fun trackProperty(analytics: Analytics, event: String, name: String, value: Any?) =
            analytics.trackEvent(event, name, value)

        @JvmStatic
        fun trackEventWithAttribute(analytics: Analytics, event: String, name: String, value: Any?) =
            analytics.trackEvent(event, name, value)

        @JvmStatic
        fun trackEventWithProperty(analytics: Analytics, event: String, name: String, value: Any?) =
            analytics.trackEvent(event, name, value)

        @JvmStatic
        fun logEventWithParams(analytics: Analytics, event: String, vararg namesAndValues: Any?) =
            analytics.trackEvent(event, *namesAndValues)

        private fun pairs(namesAndValues: Array<out Any?>): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            var i = 0
            while (i + 1 < namesAndValues.size) {
                map[namesAndValues[i].toString()] = namesAndValues[i + 1].toString()
                i += 2
            }
            return map
        }

        private fun asStrings(properties: Map<String, *>?): Map<String, String>? =
            properties?.entries?.associate { it.key to it.value.toString() }
    }
}
