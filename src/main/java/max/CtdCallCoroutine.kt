/*
 * Chooses the number a click-to-dial call starts from. run first fills three Ref holders on the
 * settings' IO dispatcher through CtdSourceLookupCoroutine. Back on the caller's context, it
 * decodes the stored choice and either launches the call-status screen or shows CtdSourceDialog
 * with the values already read. The holders are read only after withContext returns, so the lookup
 * has finished writing them by then.
 */
package max

import android.content.ContentValues
import android.os.Bundle
import com.cysadex.call.frontend.MakeCallActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Finds the source number for a click-to-dial call and makes the call, or asks the user to
// pick a source when no usable one is stored
class CtdCallCoroutine(
        val activity: MakeCallActivity,
        val targetNumber: String,
        val targetName: String?,
        val sourceNumbers: String?
) {

    suspend fun CoroutineScope.run() {
        // Filled in on the background dispatcher
        val outSourceNumber = Ref.ObjectRef<String?>()
        val ctdSourceValues = Ref.ObjectRef<ContentValues?>()
        val mailboxNumber = Ref.ObjectRef<String?>()

        val dispatcher = activity.settingsLazy.value.ioDispatcher
        withContext(dispatcher) {
            // Do data layer (IO) operations on provided background thread
            CtdSourceLookupCoroutine(outSourceNumber, sourceNumbers, activity,
                    targetNumber, ctdSourceValues, mailboxNumber).run()
        }

        var sourceNumber: LabelPair? = null
        val values = ctdSourceValues.element
        val mailbox = mailboxNumber.element
        if (values != null) {
            // ctd_call_from is a 1-based position in the decoded source list: a missing value or 0
            // means no stored choice, while 2 picks index 1.
            val ctdCallFrom = values.getAsInteger("ctd_call_from")
            if (ctdCallFrom != null) {
                CtdSourceDialog.LOG.debug(ctdCallFrom.toString())
                if (ctdCallFrom > 0) {
                    sourceNumber =
                            CallbackNumberCodec.decode(activity, values.getAsString("ctd_source_numbers"),
                                    mailbox).get(ctdCallFrom - 1)
                }
            }
        }

        // A stored entry whose value is null or empty falls through to the dialog, the same as
        // having no entry.
        if (sourceNumber != null && !sourceNumber.value.isNullOrEmpty()) {
            activity.launchCtdCallStatus(
                    sourceNumber.value,
                    sourceNumber.key,
                    targetNumber,
                    targetName,
                    outSourceNumber.element)
        } else {
            val myPhones = ctdSourceValues.element?.getAsString("ctd_source_numbers")
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.addToBackStack(null)

            // outSourceNumber goes only to launchCtdCallStatus; the dialog gets the target, the
            // mailbox number and the raw stored source-number string.
            val ctdSourceDialog = CtdSourceDialog()
            // Pass the source numbers we've already retrieved
            val args = Bundle()
            args.putString("target_number", targetNumber)
            args.putString("target_name", targetName)
            args.putString("mailbox_number", mailboxNumber.element)
            args.putString("my_phones_string", myPhones)
            ctdSourceDialog.arguments = args

            // show commits the transaction, which was already added to the back stack above.
            ctdSourceDialog.show(transaction, "GetSourceDialogFragment")
        }
    }
}
