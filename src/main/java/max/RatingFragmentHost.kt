package max

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Holds the rating screen's question fragments (their references are kept in [state]) and sends
 * the answers the [listener] collected when the user submits them.
 */
class RatingFragmentHost(private val activity: FragmentActivity) : KoinComponent {
    lateinit var listener: RatingListener

    /** References to the added question fragments, saved with the activity's state. */
    var state: Bundle = Bundle()

    val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    /**
     * Questions that were asked but left unanswered count as 0, as does a missing overall rating.
     * The answers go out as the "User Feedback" event and the rate-app analytics event, and the
     * rating notifier records that feedback was sent.
     */
    fun submitRating() {
        val settings = listener
        val commentFragment = fragmentManager.getFragment(state, "comment fragment") as? RatingCommentFragment
        settings.comment = commentFragment?.comment()
        val questions = settings.questions ?: emptyList()
        if (FeatureFlag2.CHAT in questions && settings.qualityRating == null) settings.qualityRating = 0f
        if (FeatureFlag2.PHONE in questions && settings.valueRating == null) settings.valueRating = 0f
        if (FeatureFlag2.CONTACTS in questions && settings.serviceRating == null) settings.serviceRating = 0f
        if (settings.overallRating == null) settings.overallRating = 0f

        val feedback = JsonMap()
        feedback.putRounded(settings.overallRating, "Overall Rating")
        feedback.putRounded(settings.qualityRating, "Chat Rating")
        feedback.putRounded(settings.valueRating, "Call Rating")
        feedback.putRounded(settings.serviceRating, "Contacts Rating")
        feedback.putRounded(settings.comment, "Feedback Comments")
        get<Analytics>().logEvent("User Feedback", feedback, null, false)

        get<AnalyticsTracker>().logEvent(
            "User - Rate app", mapOf(
                "Submitted" to "Yes",
                "Overall" to RatingListener.toRatingState(settings.overallRating).label,
                "Chat" to RatingListener.toRatingState(settings.qualityRating).label,
                "Calls" to RatingListener.toRatingState(settings.valueRating).label,
                "Contacts" to RatingListener.toRatingState(settings.serviceRating).label,
                "Comment" to (settings.comment ?: "")
            )
        )
        RatingNotifier.LOG.log(4, "Mark that feedback has been sent")
        get<RatingNotifier>().preferences.putBoolean("wasFeedbackSent", true)
    }

    companion object {
        /** The features with their own star question: those the user's class of service enables. */
        val enabledFeatures: List<FeatureFlag2>
            get() = listOf(FeatureFlag2.CHAT, FeatureFlag2.PHONE, FeatureFlag2.CONTACTS).filter { it.isEnabled() }
    }
}
