/*
 * An image view that tints its drawable with a single colour resource using a SRC_IN colour
 * filter. The tint is applied at construction and again after every setImageResource. Subclasses
 * override refreshTint to choose the colour.
 */
package com.cysadex.util.tinted

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.cysadex.cp.DTAC_16383.R

open class TintedImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, 0) {
        // This runs inside this constructor, before a subclass's property initialisers. An
        // overriding refreshTint can therefore see default field values here.
        refreshTint()
    }

    open fun refreshTint() {
        setTintColor(R.color.BRAND_ICON_TINT)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        refreshTint()
    }

    /**
     * Takes a colour resource id, not a colour int, and resolves it through the context on each
     * call.
     */
    fun setTintColor(@ColorRes colorRes: Int) {
        setColorFilter(
            context.getColor(colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }
}
