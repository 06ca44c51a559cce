package max

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view, the base of its styled text views (HeadingTextView). */
open class MaxTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
