package max

/**
 * Reports call quality to analytics; the singleton that AppModule2 binds (first-commit binding
 * name RegistrationStore, built by ServiceFactory). No caller reads it yet.
 */
class CallQualityReporter(
    @JvmField val settings: CallQualitySettings,
    @JvmField val phoneCallHelper: PhoneCallHelper,
    @JvmField val analytics: Analytics,
    @JvmField val analyticsReporter: AnalyticsReporter2,
    @JvmField val diagnostics: DiagnosticsCollector,
)
