/*
 * Shows the single-choice "Notify me when" settings dialog, built from its arguments: a
 * showTranscriptions flag and a notifyWhen ordinal. When transcriptions are shown, every
 * NotifyWhenOption is listed. Otherwise only NEVER and VOICEMAIL are listed, and the stored option
 * is mapped to a row to preselect. Taps go to NotifyWhenSelectionListener, and logSettingChanged
 * adds a notify-when analytics event.
 */
package max

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R

class NotifyWhenDialogFragment : SettingChangedDialog() {
    var listener: OnNotifyWhenSelectedListener? = null
    public override val dialogParams: ScreenName
        get() = ScreenName.SETTINGS_NOTIFY_ME

    override fun logSettingChanged() {
        super.logSettingChanged()
        SettingsAnalytics.logNotifyWhenChange(analytics().tracker, ConnectionFailureReason.UserCancelledResult.INSTANCE, 0, 0)
    }

    private fun analytics(): Analytics = getSessionManager()

    override val settingName: String
        get() = "Notify me when"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val args = requireArguments()
        val showTranscriptions: Boolean = args.getBoolean("showTranscriptions")
        // notifyWhen must be a valid NotifyWhenOption ordinal; a value outside the values() array
        // throws.
        val notifyWhen: NotifyWhenOption = NotifyWhenOption.values()[args.getInt("notifyWhen")]
        val context: Context = requireActivity()
        val values =
            if (showTranscriptions) NotifyWhenOption.values() else arrayOf(NotifyWhenOption.NEVER, NotifyWhenOption.VOICEMAIL)
        val options: Array<CharSequence> = Array(values.size) { context.getString(values[it].stringResId) }
        val builder = buildDialog()
        builder.setTitle(R.string.settings_notifywhen_title)
        val chosenIndex =
            if (showTranscriptions) {
                // These indices match the option rows only while values() lists NEVER, VOICEMAIL,
                // TEXT, BOTH in that order.
                when (notifyWhen) {
                    NotifyWhenOption.NEVER -> 0
                    NotifyWhenOption.VOICEMAIL -> 1
                    NotifyWhenOption.TEXT -> 2
                    NotifyWhenOption.BOTH -> 3
                }
            } else {
                // With only two rows, TEXT and BOTH fall back to row 1, so a stored BOTH
                // preselects VOICEMAIL.
                when (notifyWhen) {
                    NotifyWhenOption.NEVER -> 0
                    else -> 1
                }
            }
        builder.setSingleChoiceItems(options, chosenIndex, NotifyWhenSelectionListener(this, showTranscriptions))
        return builder.create()
    }

    interface OnNotifyWhenSelectedListener {
        fun onNotifyWhenSelected(option: NotifyWhenOption?)
    }
}
