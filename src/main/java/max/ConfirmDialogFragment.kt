/*
 * Confirmation dialog whose texts, listener and preference key are set by Factory.newInstance,
 * which also makes the calling fragment its target. onConfirmClicked reads a boolean preference.
 * If it is true, the listener runs straight away; otherwise the dialog is shown through the target
 * fragment's fragment manager. onCreateDialog fills a lazily inflated binding and builds an
 * AlertDialog whose positive button forwards to the same listener. The lateinit fields must be set
 * before onCreateDialog or onConfirmClicked runs, and Factory does that.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import androidx.viewbinding.ViewBindings

class ConfirmDialogFragment : KoinDialogFragment() {

    /**
     * Reading any of these before Factory assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var message: String
    lateinit var positiveButtonText: String
    lateinit var listener: DialogInterface.OnClickListener
    /**
     * Key of the boolean preference read in onConfirmClicked. A missing key reads as false.
     */
    lateinit var preferenceName: String

    /**
     * Inflated once with no parent on first access and then reused. NONE means the first access is
     * not locked.
     */
    val binding: ConfirmDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        val dialogView = layoutInflater.inflate(R.layout.confirm_dialog_fragment, null, false)

        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.dontAskAgainCheckBox
        // Uses the same pattern as the fragment bindings: missingId tracks the view being looked
        // up so the throw can name it.
        val checkBox =
            ViewBindings.findChildViewById(dialogView, R.id.dontAskAgainCheckBox) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.editText
            val textView = ViewBindings.findChildViewById(dialogView, R.id.editText) as TextView?
            if (textView != null) {
                return@lazy ConfirmDialogBinding(dialogView as RelativeLayout, checkBox, textView)
            }
        }
        val resourceName = dialogView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreateDialog(bundle: Bundle?): Dialog {
        super.onCreateDialog(bundle)
        // Reset to unchecked every time a dialog is built.
        binding.box.isChecked = false
        binding.messageText.text = message
        val alert = AlertDialog.Builder(requireActivity())
        alert.setTitle(title)
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        alert.setView(binding.root)
        // Passes the dialog and the clicked button's id straight on to the listener.
        alert.setPositiveButton(
            positiveButtonText
        ) { dialog, id ->
            listener.onClick(dialog, id)
        }
        // The empty handler only lets AlertDialog dismiss itself.
        alert.setNegativeButton(
            R.string.global_Cancel,
            { dialog, id: Int -> Unit }
        )
        return alert.create()
    }

    fun onConfirmClicked() {
        val pref = preferenceName
        val preferenceValue: Boolean =
            AppPrefs.prefs.getBoolean(pref, false)
        // For example, a stored true skips the dialog and calls the listener with button id 0,
        // while false or missing shows the dialog.
        if (preferenceValue) {
            listener.onClick(dialog, 0)
        } else
            show(targetFragment!!.requireFragmentManager(), "confirm_dialog_fragment")
    }

    /**
     * Resolves all three strings from the given fragment when the dialog is created.
     */
    object Factory {
        @JvmStatic
        fun newInstance(
            fragment: androidx.fragment.app.Fragment,
            titleRes: Int,
            messageRes: Int,
            positiveButtonRes: Int,
            clickListener: DialogInterface.OnClickListener,
            preferenceName: String
        ): ConfirmDialogFragment {
            val title: String = fragment.getString(titleRes)
            val message: String = fragment.getString(messageRes)
            val positiveButtonText: String = fragment.getString(positiveButtonRes)
            val dialog = ConfirmDialogFragment()
            // The target fragment supplies the fragment manager for onConfirmClicked.
            dialog.setTargetFragment(fragment, 0)
            dialog.title = title
            dialog.message = message
            dialog.positiveButtonText = positiveButtonText
            dialog.listener = clickListener
            dialog.preferenceName = preferenceName
            return dialog
        }
    }

    companion object {
        @JvmField val logger = Logger(ConfirmDialogFragment::class.java)
    }

}
