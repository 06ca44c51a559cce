/*
 * Dialog for editing a forwarding number. It inflates its layout once into a ForwardEditHolder,
 * wires listeners to the text field's end icon and its text, and builds an AlertDialog with OK,
 * Cancel and a title. A contact picked elsewhere comes back through onActivityResult with request
 * code 0 and is written into the field. The field's text is saved across recreation under
 * forwarding_number, and the show listener is given the saved state.
 */
package max

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.inject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A call forwarding number edit dialog.
 */
class ForwardNumberDialogFragment : KoinDialogFragment() {

    override val dialogParams: ScreenName? = ScreenName.SETTINGS_EDIT_FORWARDING_NUMBER

    /**
     * NONE means the lazy has no synchronization, so it must only be read from one thread.
     */
    val binding: ForwardEditHolder by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.call_manager_forward_dialog, null, false)
        // id tracks the view being looked for, so the exception names the first one that is
        // missing.
        var id = R.id.call_manager_forward_edit_text
        val editLayout =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.call_manager_forward_edit_text)
        if (editLayout != null) {
            id = R.id.forwardNumberEditText
            if (ViewBindings.findChildViewById<TextInputEditText>(view, R.id.forwardNumberEditText) != null) {
                return@lazy ForwardEditHolder(view as LinearLayout, editLayout)
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmField val numberLookup: Lazy<ContactFieldDecoder> = inject()

    @JvmField val accountService: Lazy<LocalBroadcastManager> = inject()

    @JvmField val forwardingRepository: Lazy<ToastDisplay> = inject()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 0 is the contact pick; when data is null, the number written is null too.
        if (requestCode == 0) {

            if (resultCode == Activity.RESULT_OK) {

                LOG.log(Log.INFO, "User picked a contact")

                val number = data?.getStringExtra("ContactNumber")

                binding.editLayout.getEditText()?.setText(number)
            } else {

                LOG.log(Log.INFO, "User did not choose a contact")
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // Save the number being edited
        var text = binding.editLayout.getEditText()?.getText().toString()
        outState.putString("forwarding_number", text)

        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned by super is discarded; only the AlertDialog built below is used.
        super.onCreateDialog(savedInstanceState)

        binding.editLayout.setEndIconOnClickListener(ClickDispatcher2(this, 3))

        binding.editLayout.getEditText()?.addTextChangedListener(
            EditTextUtils.AfterTextChangedWatcher(DispatchFunction4(this, 3))
        )

        var dialog =
            AlertDialog.Builder(requireActivity())
        dialog.setView(binding.root)
        dialog.setPositiveButton(
            R.string.global_OK,
            null
        )
        dialog.setNegativeButton(
            R.string.global_Cancel,
            DialogClickHandler3(this, 2)
        )

        AlertDialog2.applyTitle(
            dialog, requireActivity(), getString(R.string.call_manager_forward_dialog_title)
        )

        var alertDialog = dialog.create()
        // A touch outside the dialog leaves it open.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnShowListener(
            ContactChooserShowListener(alertDialog, this, savedInstanceState)
        )

        return alertDialog
    }

    companion object {

        @JvmField val LOG: Logger = Logger(ForwardNumberDialogFragment::class.java)
    }
}
