package max

import android.view.MotionEvent
import android.view.View
import com.cysadex.im.frontend.BaseSelectContactsBarFragment

/**
 * A touch on the recipient box takes the highlight off the last chip, so a highlighted chip is not
 * removed by a later backspace. The touch itself is left to the box.
 */
class TouchListener(private val fragment: BaseSelectContactsBarFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.highlightLastChip(false)
        }
        return false
    }
}
