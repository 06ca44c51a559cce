/*
 * Reads the recipients of the message at the activity cursor's current row and groups contact
 * names by integer delivery status. It then binds one detail row for each status code from 0 to 6.
 * Flags built up between the bind calls decide whether the toolbar and detail type switch to the
 * receipt title. Queries and name lookups run on the activity's dispatcher, while binding stays on
 * the caller's context.
 */
package max

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.vm.frontend.DeliveryReportActivity
import kotlinx.coroutines.withContext

class DeliveryReportUiLoader(
    private val activity: DeliveryReportActivity,
    private val views: DeliveryReportViewHolder
) {
    suspend fun load() {
        val resultStatusMap = HashMap<Int, String>()
        var shouldRemoveSentStatus = false
        var shouldRemoveFailureStatus = false
        // activity.cursor must be non-null and positioned on a row, or the !! throws. The
        // recipient query runs on the activity's dispatcher.
        val cursor = withContext(activity.dispatchers.dispatcher) {
            activity.settings.queryRecipients(activity.cursor!!.getLong(VoicemailColumns.idColumn))
        }
        // use closes the recipient cursor even if a name lookup throws partway through.
        cursor.use {
            val statusColumnIndex = it.getColumnIndexOrThrow("status")
            while (it.moveToNext()) {
                val contactName = withContext(activity.dispatchers.dispatcher) {
                    activity.cursorMapper.getDisplayName(it)
                }
                val status = it.getInt(statusColumnIndex)
                // Names that share a status are joined with ", " in cursor order, so rows X and
                // then Y, both with status 3, give "X, Y".
                resultStatusMap[status] =
                    if (!resultStatusMap.containsKey(status)) contactName else resultStatusMap[status] + ", " + contactName
            }
        }
        var statusValue = resultStatusMap[2]
        val successString = activity.getString(R.string.delivery_report_success)
        DeliveryReportActivity.bindDetail(activity,
            successString,
            statusValue,
            activity.textColorSuccess,
            views.deliveryReportSuccess
        )
        // True when any recipient has status 2.
        if (statusValue != null) {
            shouldRemoveSentStatus = true
        }
        statusValue = resultStatusMap[3]
        val failureString = activity.getString(R.string.delivery_report_failure)
        DeliveryReportActivity.bindDetail(activity,
            failureString,
            statusValue,
            activity.textColorFailure,
            views.deliveryReportFailure
        )
        // Now true when status 2 or status 3 occurred.
        if (shouldRemoveSentStatus || statusValue != null) {
            shouldRemoveFailureStatus = true
        }
        statusValue = resultStatusMap[4]
        val statusLabel = activity.getString(R.string.delivery_report_read)
        DeliveryReportActivity.bindDetail(activity,
            statusLabel,
            statusValue,
            activity.textColorSuccess,
            views.deliveryReportRead
        )
        val hasReadStatus = statusValue != null
        statusValue = resultStatusMap[1]
        val deletedString = activity.getString(R.string.delivery_report_deleted)
        DeliveryReportActivity.bindDetail(activity,
            deletedString,
            statusValue,
            activity.textColorFailure,
            views.deliveryReportDeleted
        )
        // True when status 4 or status 1 occurred.
        var shouldRemoveReadStatus = hasReadStatus
        if (!hasReadStatus) {
            shouldRemoveReadStatus = statusValue != null
        }
        statusValue = resultStatusMap[0]
        val delayedString = activity.getString(R.string.delivery_report_delayed)
        DeliveryReportActivity.bindDetail(activity,
            delayedString,
            statusValue,
            activity.textColorNeutral,
            views.deliveryReportDelayed
        )
        // True when status 2, 3 or 0 occurred.
        val hasStatus = if (!shouldRemoveFailureStatus) statusValue != null else true
        statusValue = resultStatusMap[5]
        val relayedString = activity.getString(R.string.delivery_report_relayed)
        DeliveryReportActivity.bindDetail(activity,
            relayedString,
            statusValue,
            activity.textColorNeutral,
            views.deliveryReportRelayed
        )
        // Extends the previous flag with status 5, so it is true for any of statuses 2, 3, 0 or 5.
        var shouldRemoveReadOrDeletedStatus = hasStatus
        if (!hasStatus) {
            shouldRemoveReadOrDeletedStatus = statusValue != null
        }
        val unknownStatusText = resultStatusMap[6]
        val unknownText = activity.getString(R.string.delivery_report_unknown)
        DeliveryReportActivity.bindDetail(activity, unknownText, unknownStatusText, activity.textColorNeutral, views.deliveryReportUnknown)
        // The receipt title is used only when some recipient has status 4 or 1 and none has status
        // 0, 2, 3, 5 or 6. For example, statuses {4} switch the title, but {4, 2} do not.
        // Otherwise the existing title stays.
        if (shouldRemoveReadStatus && !shouldRemoveReadOrDeletedStatus && unknownStatusText == null) {
            views.toolbar.setTitle(R.string.delivery_report_activity_title_receipt)
            views.detailsType.setText(R.string.delivery_report_activity_title_receipt)
        }
    }
}
