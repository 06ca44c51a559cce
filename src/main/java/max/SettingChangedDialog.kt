package max

import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that changes one setting, named [settingName]. Cancelling it is logged through
 * [logSettingChanged], to which subclasses add their analytics event.
 */
abstract class SettingChangedDialog : KoinDialogFragment() {

    abstract val settingName: String

    /** The builder that setting dialogs start from. */
    fun buildDialog(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    open fun logSettingChanged() {
        Log.i(TAG, "Change of setting '$settingName' cancelled")
    }

    override fun onCancel(dialog: DialogInterface) {
        logSettingChanged()
        super.onCancel(dialog)
    }

    private companion object {
        const val TAG = "SettingChangedDialog"
    }
}
