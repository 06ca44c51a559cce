/*
 * Prepares a problem report for email, then shows either a notice that no email app is installed
 * or a chooser among the installed apps. A key built from fixed parts selects the report uploader
 * and the report data. The collector then fills the uploader, and its mailbox text and first
 * attachment are saved into the activity's extras bundle. On the main dispatcher, the activity's
 * dialog flags and emailAppDialog are set and the dialog is shown. Both the subject and the
 * attachment depend on uploadInProgress.
 */
package max

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.ReportAProblemActivity
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.withContext
import org.koin.core.component.get
// The report builder and the email app lookup under the names this task uses.
import max.EmailComposer.EmailAppLookup

class PrepareReportEmail(private val activity: ReportAProblemActivity) {
    private val extradata: Bundle
        get() = activity.extrasBundle

    suspend fun run() {
        ReportAProblemActivity.LOG.log(Log.INFO, "Prepare report for email")

        // The parts are joined through the transform; the result keys the report below
        val joined = arrayOf("1", "-", "S#t#i#u#r#F", "-", "E#e#f#f#o#C", "+", "N#o#m#e#L", "-", "!#S#t#u#N")
            .joinToString("", transform = QueryAction(2) as (String) -> CharSequence)

        // Build the report uploader and pass to the collector
        val uploader = activity.getReportUploader(joined)
        // The id is stored before collection so that the email subject below can quote it.
        activity.lastReportId = uploader.directoryNumber
        val report = activity.buildReportData(joined)
        ErrorReportBuilder.collector.collect(uploader, report)

        // We've now got a body and an attachment
        extradata.putString("body", uploader.mailboxString)

        // Only the first attachment's file name is used, and that file is then looked up again in
        // the collector's cache directory.
        val fileName = ReportAProblemActivity.getFileName(uploader.attachmentUris[0])
        val cachedReportFile = File(
            ErrorReportBuilder.ReportCollector.getCacheDirectory(activity).absolutePath + "/" + fileName)
        val compressedReportUri = activity.settingsStore.value.toUri(cachedReportFile)
        val uris = listOf(compressedReportUri)
        val attachments = ArrayList(uris)

        extradata.putParcelableArrayList("uris", attachments)

        activity.getAnalytics().trackEvent("Feedback", "Result", "Sent via email")

        withContext(activity.dispatchers.value.main) {
            val emailApps = EmailAppLookup.queryEmailApps(activity.packageManager)
            // These flags are set before the dialog is built, whichever branch runs.
            activity.emailAppDialogShown = true
            activity.submittedDialogShown = false

            // An empty list means no app can take the email, so a notice that cannot be cancelled
            // is shown instead of a chooser.
            val dialog = if (emailApps.isEmpty()) {
                // No email app: track it.
                if (activity.uploadInProgress) {
                    // Follow-up and first submissions are tracked through different calls.
                    activity.trackFollowupEmail(4)
                } else {
                    activity.trackEmailSubmission(3)
                }
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.report_a_problem_no_email_client_installed))
                builder.setTitle(activity.getString(R.string.no_client_title))
                builder.setPositiveButton(activity.getString(R.string.global_OK),
                    DialogClickHandler5(activity, 3))
                builder.setCancelable(false)
                builder.create()
            } else {
                // We've got one or more email apps to choose from.
                val bundle = extradata
                val brand = activity.get<BrandConfig>()
                // The provisioning URL is used as the recipient address.
                val address = brand.provisioningUrl

                val resource = if (activity.uploadInProgress) {
                    R.string.follow_up_email_subject
                } else {
                    R.string.report_a_problem_email_subject
                }
                // The subject is formatted from the brand name, the follow-up or report text, and
                // the report id stored above.
                val subject = activity.getString(R.string.error_report_and_follow_up_email_subject,
                    activity.getString(R.string.BRAND_NAME),
                    activity.getString(resource),
                    activity.lastReportId)

                val body = bundle.getString("body")

                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.type = "*/*" // Allow attachments
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // Only add the attachment to the intent if needed
                if (!activity.uploadInProgress) {
                    // A follow-up email therefore carries only the body, while a first report also
                    // attaches the cached file's URI.
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, bundle.getParcelableArrayList("uris"))
                }

                val chooserTitle = activity.getString(R.string.send_report_chooser_title)

                val emailClients = EmailAppLookup.queryEmailApps(activity.packageManager)
                val chooserBuilder = IntentResolverDialog(chooserTitle, emailClients, null, intent, activity)
                val chooser = chooserBuilder.buildDialog()
                // buildDialog may return null, in which case nothing is shown and emailAppDialog
                // is set to null.
                chooser?.setOnCancelListener(DialogCancelListener(activity, 1))
                chooser
            }
            activity.emailAppDialog = dialog
            dialog?.show()
        }
    }
}
