/*
 * Builds the picker for the number the user wants to be called back on. It reads target, mailbox
 * and phone strings from the fragment arguments and decodes the phone string into LabelPair rows.
 * The rows are shown through CtdSourceAdapter, and row clicks go to CallbackNumberClickListener.
 * Both the Cancel button and a Back cancel hand the dialog to MakeCallActivity.dismissDialog, so
 * the host activity must be a MakeCallActivity.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.call.frontend.MakeCallActivity
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.get

class CtdSourceDialog : KoinDialogFragment() {

    /** A LazyValue, as MyPhonesHintListener reads it. */
    @JvmField val lazyService: Lazy<ToastDisplay> = LazyValue(Producer { get<ToastDisplay>() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val args = requireArguments()
        val targetNumber = args.getString("target_number")
        val targetName = args.getString("target_name")
        val mailboxNumber = args.getString("mailbox_number")
        val myPhonesString = args.getString("my_phones_string")

        val activity = activity as? MakeCallActivity

        // The decoded list is mutable, and the same instance goes to the adapter and to the click
        // listener, so the row appended below sits at the same index for both.
        val ctdSources: ArrayList<LabelPair> =
            CallbackNumberCodec.decode(activity!!, myPhonesString, mailboxNumber)

        // Final option should always be "Add a new phone", unless there are already 5 options.
        if (ctdSources.size < 5) {
            // Example: four decoded numbers give five rows, the last being the add entry; five
            // decoded numbers stay at five rows with no add entry.
            ctdSources.add(LabelPair(getString(R.string.ctd_add_new_phone), "", false))
        }

        val adapter = CtdSourceAdapter(activity, ctdSources)

        val dialog = AlertDialog.Builder(activity!!)
            .setTitle(R.string.call_me_on_title)
            .setNegativeButton(getString(R.string.global_Cancel), { di, _ -> activity.dismissDialog(di) })
            .setAdapter(adapter, CallbackNumberClickListener(ctdSources, activity, targetNumber, targetName, this))
            .create()

        dialog.setOnShowListener(MyPhonesHintListener(this, myPhonesString))
        return dialog
    }

    override fun onCancel(di: DialogInterface) {
        LOG.info("Clicked 'Back' to cancel select CTD source")
        (activity as? MakeCallActivity)!!.dismissDialog(di)
    }

    companion object {
        @JvmField val LOG = Logger(CtdSourceDialog::class.java)
    }
}
