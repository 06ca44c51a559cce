package max

/** State that AnalyticsReporter2 keeps between reports (none yet). */
class ReportState
