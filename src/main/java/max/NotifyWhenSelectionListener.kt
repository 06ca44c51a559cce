package max

import android.content.DialogInterface

/**
 * The Notify me when choice (NotifyWhenDialogFragment): the option at the tapped row goes to the dialog's listener
 * (the settings screen stores it), and the dialog closes.
 */
class NotifyWhenSelectionListener(
    private val fragment: NotifyWhenDialogFragment,
    private val showTranscriptions: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The rows as the dialog lists them: without transcriptions only Never and Voicemail.
        val options = if (showTranscriptions) NotifyWhenOption.values() else arrayOf(NotifyWhenOption.NEVER, NotifyWhenOption.VOICEMAIL)
        val option = options[which]
        val old = NotifyWhenOption.values()[fragment.requireArguments().getInt("notifyWhen")]
        SettingsAnalytics.logNotifyWhenChange(fragment.getSessionManager().tracker, ConnectionFailureReason.SuccessResult.INSTANCE, old.priority, option.priority)
        fragment.listener?.onNotifyWhenSelected(option)
        dialog.dismiss()
    }
}
