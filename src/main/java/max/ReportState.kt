package max

/** When AnalyticsReporter2 last sent its stats report (0 until the first one in this run). */
class ReportState {
    @Volatile
    var lastReportTime: Long = 0L
}
