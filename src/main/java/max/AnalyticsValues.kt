package max

/** A flag as analytics reports it: "Yes" or "No". */
val Boolean.analyticsValue: String
    get() = AnalyticsFormat.fromBoolean(this)
