package max

import org.koin.mp.KoinPlatformTools

/** Analytics for settings and flows that log a single named change or outcome. */
class AnalyticsLogger(tracker: AnalyticsTracker) : Analytics(tracker) {
    /** The app's analytics as Koin builds them, with their sinks (see Analytics.filters). */
    constructor(filters: List<*>) : this(KoinPlatformTools.defaultContext().get().get<AnalyticsTracker>()) {
        this.filters = filters
    }

    /** A chat message that failed again when resent, with its size (text plus file) and type. */
    fun logResendFailure(result: Any?, size: Long, messageType: Any?) =
        trackEvent("IM resend failed", "Result", result, "Size", size, "Type", messageType)

    /** A chat message that could not be sent, with its text length and type (null when unknown). */
    fun trackSendFailure(result: Any?, size: Int, messageType: Any?) =
        trackEvent("IM send failed", "Result", result, "Size", size, "Type", messageType)

    companion object {
        @JvmStatic
        fun logEvent(logger: Analytics, event: String, name: String, value: Any?) =
            logger.trackEvent(event, name, value)

        @JvmStatic
        fun logEvent(logger: Analytics, event: String, properties: Map<String, *>?) =
            logger.logEvent(event, properties)

        @JvmStatic
        fun logChange(logger: Analytics, event: String, name: String, value: Any?) =
            logger.trackEvent(event, name, value)

        @JvmStatic
        fun logSimpleEvent(logger: Analytics, event: String, name: String, value: Any?) =
            logger.trackEvent(event, name, value)

        @JvmStatic
        fun logEventWithDefaults(logger: Analytics, event: String, name: String, value: Any?) =
            logger.trackEvent(event, name, value)

        @JvmStatic
        fun track(logger: Analytics, event: String, vararg namesAndValues: Any?) =
            logger.trackEvent(event, *namesAndValues)
    }
}
