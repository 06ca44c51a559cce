package max

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

/**
 * With a spoken-feedback service on, the rating bar's stars are hard to reach one by one: a touch
 * released over the rating area sets the rating from where it was released and announces it.
 */
class ItemTouchListener(private val binding: CallRatingViewBinding, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 0 || event.action != MotionEvent.ACTION_UP) {
            return false
        }
        val bar = binding.callRatingBar
        val location = IntArray(2)
        bar.getLocationOnScreen(location)
        val x = event.rawX - location[0]
        if (bar.width <= 0 || x < 0 || x > bar.width) {
            return false
        }
        val stars = ceil(x / bar.width * bar.numStars).toInt().coerceIn(1, bar.numStars)
        bar.rating = stars.toFloat()
        bar.announceForAccessibility(binding.ratingBarTalkBackText.text)
        return true
    }
}
