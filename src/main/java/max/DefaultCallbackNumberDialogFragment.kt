/*
 * Shows a single-choice dialog of callback numbers, built from the fragment's "items" and
 * "selectedIndex" arguments. Picking an entry hands it to DialogClickHandler6 and then closes the
 * dialog, and logSettingChanged adds an outgoing-CTD analytics event after the parent's own
 * logging.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class DefaultCallbackNumberDialogFragment : SettingChangedDialog() {
    companion object {
        @JvmField val LOG = Logger2(DefaultCallbackNumberDialogFragment::class.java)
    }

    @JvmField var gestureListener: io.sentry.android.core.internal.gestures.c? = null
    override val dialogParams: ScreenName
        get() = ScreenName.SETTINGS_DEFAULT_CALLBACK_NUMBER
    override val settingName: String = "Outgoing CTD with"

    public override fun logSettingChanged() {
        super.logSettingChanged()
        // The change is always logged with UserCancelledResult and zero counts.
        SettingsAnalytics.logOutgoingCtdChange(
            dialogHandler.tracker,
            ConnectionFailureReason.UserCancelledResult.INSTANCE,
            0,
            0
        )
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        super.onCreateDialog(bundle)
        val index = requireArguments().getInt("selectedIndex")
        val items =
            requireArguments().getStringArray("items")
        val builder: AlertDialog.Builder = buildDialog()
        builder.setTitle(getString(R.string.default_callback_number))
        builder.setSingleChoiceItems(
            items,
            if (index < 0) items!!.size - 1 else index
        ) { dialog: DialogInterface, which: Int ->
            // Store the chosen default callback number
            DialogClickHandler6(0, items, this).onClick(dialog, which)
            dialog.dismiss()
        }
        return builder.create()
    }
}
