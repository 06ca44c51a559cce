package max

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws a recipient's chip image over the recipient's name in the entry box.
 */
class RecipientChipSpan(drawable: Drawable) : ImageSpan(drawable)
