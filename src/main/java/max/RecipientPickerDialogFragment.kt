/*
 * A dialog that lists candidate recipients passed in the fragment arguments under
 * "potential_recipients". onCreateDialog reads that list, inflates the layout, and attaches a
 * RecipientPickerAdapter built from each recipient's display string. When the dialog is dismissed
 * while selected is still false, the dismissal counts as a cancel and the callback clears its
 * pending check.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMRecipient
import kotlin.LazyThreadSafetyMode

class RecipientPickerDialogFragment : KoinDialogFragment() {
    /**
     * Inflated once, on first access from onCreateDialog, with no locking, so it must only be
     * touched from the main thread; the layout root must be a LinearLayout or the cast fails.
     */
    private val binding: RecipientsViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(
            R.layout.im_recipient_picker_dialog_fragment, null, false
        )
        val listView = ViewBindings.findChildViewById<ListView>(view, R.id.recipientsList)
        if (listView == null) {
            val resourceName = view.resources.getResourceName(R.id.recipientsList)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        RecipientsViewHolder(view as LinearLayout, listView)
    }
    /**
     * Must be assigned before the dialog can be dismissed, as onDismiss reads it and an unset
     * lateinit throws.
     */
    internal lateinit var callback: RecipientPickerListener
    /**
     * Set from the arguments in onCreateDialog; the adapter indexes it by row position.
     */
    @JvmField internal var recipients: ArrayList<IMRecipient>? = null
    @JvmField internal var selected = false

    public override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)

        if (!selected) {
            LOG.debug("Clicked to cancel/dismiss")
            callback.clearPendingCheck()
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Yields null when the argument is absent, in which case the non-null assertion on the
        // next use throws.
        recipients = requireArguments().getParcelableArrayList<IMRecipient>("potential_recipients")
        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle(R.string.integrated_chat_picker_dialog_title)
        builder.setView(binding.rootView)

        // Keeps recipient order, which the adapter relies on to match each row's text to its
        // recipient.
        val recipientDisplayStringArray = recipients!!.map {
            it.getDisplayString(requireContext())
        }.toTypedArray<CharSequence>()

        builder.setNegativeButton(android.R.string.cancel, DismissAction(3))

        val adapter = RecipientPickerAdapter(
            recipientDisplayStringArray, this, requireActivity()
        )

        binding.recipientsList.adapter = adapter
        // Removes the list's separator lines between rows.
        binding.recipientsList.divider = null

        return builder.create()
    }

    companion object {
        @JvmField val LOG: Logger = Logger(
            RecipientPickerDialogFragment::class.java
        )
    }
}
