/*
 * Shows a rating dialog whose buttons each log a rate-app analytics event. The positive button
 * also opens the rating store's intent for this package. Dismissal logs a further event unless the
 * user chose to rate, and dependencies come from Koin.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.core.app.NotificationManagerCompat

/** Dialog which allows the user to rate the app. */
class RatingDialogFragment : DialogFragment(), KoinComponent {
    @JvmField
    var rated = false
    private val analytics: Analytics by inject()
    private val ratingStore: RatingStore by inject()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LOG.debug("Dismissed rating dialog")
        // 1 matches none of the DialogInterface button constants (-1, -2, -3).
        if (!rated) logRateAppEvent(analytics, 1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notificationService1: NotificationManagerCompat =
            get { parametersOf(requireContext()) }
        notificationService1.cancel(null, 401)
        return AlertDialog.Builder(requireContext()).run {
            setTitle(R.string.rating_dialog_title)

            setPositiveButton(
                R.string.rating_dialog_positive_button
            ) { _, _ ->
                rated = true
                LOG.debug("Rating required")
                // requireActivity and requireContext throw if the fragment is no longer attached
                // when the button is pressed.
                requireActivity().startActivity(
                    ratingStore.getRatingIntent(
                        requireContext().packageName
                    )
                )
                logRateAppEvent(analytics, DialogInterface.BUTTON_POSITIVE)
            }
            setNeutralButton(
                R.string.rating_dialog_neutral_button
            ) { _, _ ->
                logRateAppEvent(analytics, DialogInterface.BUTTON_NEGATIVE)
            }
            setNegativeButton(
                R.string.rating_dialog_negative_button
            ) { dialog, _ ->
                // Dismiss without action
                dialog.dismiss()
                logRateAppEvent(analytics, DialogInterface.BUTTON_NEUTRAL)
            }
            create()
        }
    }

    /** Logs the user's answer: a dialog button, or a dismissal without rating. */
    private fun logRateAppEvent(analytics: Analytics, which: Int) = analytics.track(
        "User - Rate app",
        mapOf("Submitted" to when (which) {
            DialogInterface.BUTTON_POSITIVE -> "Yes"
            DialogInterface.BUTTON_NEGATIVE -> "No"
            DialogInterface.BUTTON_NEUTRAL -> "Later"
            else -> "Dismissed"
        })
    )

    companion object {
        // Exposed as a static field for Java callers, and the instance methods log through it too.
        @JvmField
        val LOG = Logger(RatingDialogFragment::class.java)
    }
}
