package max

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The call manager row of the settings screen: the status icon beside the call manager's title. */
class CallManagerButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(icon)
        addView(title)
    }

    /** A null resource id leaves the current icon in place. */
    fun setStatus(iconRes: Int?) {
        if (iconRes != null) {
            icon.setImageResource(iconRes)
        }
    }

    fun setTitle(text: String?) {
        title.text = text
    }
}
