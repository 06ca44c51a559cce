package max

import android.content.DialogInterface

/**
 * OK on the repeated-restarts warning: the warning pauses for a day from [shownAt], the window in
 * which the restarts are counted.
 */
class RepeatedKillsOkListener(
    private val binding: StartupCheckRepeatedKillsDialogBinding,
    private val shownAt: Long
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        StartupChecker.LOG.info("Clicked OK on repeated kills dialog")
        AppPrefs.prefs.edit()
            .putLong("com.cysadex.cp.DTAC_16383.RepeatedKillsPauseUntil", shownAt + 86400000L)
            .apply()
        dialog.dismiss()
    }
}
