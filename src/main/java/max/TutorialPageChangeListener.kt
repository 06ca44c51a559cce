package max

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.viewpager.widget.ViewPager
import com.cysadex.tutorial.frontend.TutorialActivity
import org.koin.core.context.GlobalContext

/** Tracks each tour page as it is shown, and notes when the user has seen them all. */
class TutorialPageChangeListener(private val activity: TutorialActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.lastPosition = position
        if (position == activity.tutorialList.size - 1) {
            activity.isAllViewed = true
        }
        GlobalContext.get().get<AnalyticsTracker2>().trackScreen(activity.tutorialList[position].screenName())
    }
}

/** Back on the tour closes it, as its close button does. */
class BlockingBody(private val activity: TutorialActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.quitTutorials()
    }
}

/**
 * Shows keyboard focus on the button: its background takes [focusedColorRes] while focused and
 * [normalColorRes] otherwise.
 */
fun View.setFocusHighlight(@ColorRes focusedColorRes: Int, @ColorRes normalColorRes: Int) {
    setOnFocusChangeListener { view, hasFocus ->
        view.backgroundTintList = ColorStateList.valueOf(context.getColor(if (hasFocus) focusedColorRes else normalColorRes))
    }
}
