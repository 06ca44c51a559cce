/*
 * Shows the location-permission-denied dialog. The factory inflates a layout, checks that three
 * required text views exist, and then builds a non-cancelable AlertDialog. Its OK button reports
 * false to the callback, and its negative button is handled by ConfirmClickHandler with the same
 * callback. The fragment builds its dialog through the factory with a callback that ignores the
 * result. LOG in the outer companion is shared by the factory's OK handler.
 */
package max

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent

class LocationPermissionDialog : KoinDialogFragment() {

    class LocationPermissionDialogFactory : KoinComponent {
        companion object {
            fun createDialog(
                context: Context,
                callback: (Boolean) -> Unit
            ): AlertDialog {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_location_permission_denied, null, false)
                val explanation: TextView? = view.findViewById(R.id.explanation)
                val settingsPath: TextView? = view.findViewById(R.id.settingsPath)
                val suggestion: TextView? = view.findViewById(R.id.suggestion)
                // The layout must contain all three text views; report the first missing one
                val missingId = when {
                    explanation == null -> R.id.explanation
                    settingsPath == null -> R.id.settingsPath
                    suggestion == null -> R.id.suggestion
                    else -> null
                }
                if (missingId != null) {
                    // Thrown before any dialog is built, naming the missing view by its resource
                    // name rather than its numeric ID.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // The cast requires the layout root to be a LinearLayout; any other root type
                // throws ClassCastException.
                val rootView = view as LinearLayout
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.emergency_calling_page_title)
                builder.setView(rootView)
                // Guess: OK closes the dialog and reports that the user did not go to settings.
                builder.setPositiveButton(R.string.global_OK) { dialog, _ ->
                    LOG.info("Clicked 'OK'")
                    dialog.dismiss()
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    callback(false)
                }
                // The negative button hands the callback and context to ConfirmClickHandler, which
                // decides what to report.
                builder.setNegativeButton(R.string.location_permission_denied_dialog_negative_button,
                    ConfirmClickHandler(1, callback, context))
                val dialog = builder.create()
                // With both outside taps and the back key disabled, the two buttons are the only
                // way to close the dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                return dialog
            }
        }
    }

    companion object {
        @JvmField val LOG = Logger2(LocationPermissionDialog::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super is called for its side effects, but its dialog is discarded in favour of the
        // factory's.
        super.onCreateDialog(savedInstanceState)
        return LocationPermissionDialogFactory.createDialog(requireContext()) { _ -> } // Guess: no-op callback
    }

}
