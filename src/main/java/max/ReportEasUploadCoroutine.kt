package max

import androidx.core.app.NotificationCompat
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.ReportAProblemActivity

/**
 * Prepares the problem report and uploads it to EAS. On success a notification is posted and the
 * result is recorded in analytics; the result goes back to startUpload, which handles a failure.
 */
public suspend fun reportEasUpload(activity: ReportAProblemActivity, report: ErrorReportBuilder): Boolean {
    ReportAProblemActivity.log.h(4, "Prepare report for EAS upload")
    // No notification or analytics are recorded here for a failed upload.
    val uploaded = ReportAProblemActivity.uploadReportFiles(activity, report)
    if (uploaded) {
        ReportAProblemActivity.log.h(4, "File uploaded to EAS")
        ReportAProblemActivity.log.h(4, "buildSuccessfulUploadProgressNotification")
        val builder = NotificationCompat.Builder(activity, ChannelHelper.FEEDBACK)
        builder.setContentTitle(activity.getString(R.string.report_a_problem_sending_report_notification_title))
        builder.setContentText(activity.getString(R.string.report_a_problem_upload_succeeded_title))
        builder.setSmallIcon(R.drawable.notify_feedback)
        builder.setOngoing(false)
        builder.setPriority(0)
        val notificationManager = activity.notificationManager
        // Id 444 is fixed, so a later notification posted with the same id replaces this one
        // instead of adding another.
        notificationManager.notify(444, builder.build())
        val tracker: Analytics = activity.getAnalytics()
        Analytics.trackEvent(
            tracker, "Feedback", "Result", "Sent via server"
        )
        val analytics: Analytics = activity.getAnalytics()

        // Only successful EAS uploads reach this event, so "Result" is always "Success" here.
        analytics.events.logEvent(
            "User - Send feedback", mapOf(
                Pair(
                    "Submitted", "Yes"
                ), Pair(
                    "Method", "EAS"
                ), Pair(
                    "Reason", ReportHelpers.crashTypeLabel(activity.getSubmissionReason().ordinal + 1)
                ), Pair(
                    "Result", "Success"
                )
            )
        )
    }
    return uploaded
}
