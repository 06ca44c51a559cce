package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A thin line between settings rows, drawn with the theme's list divider. */
class SettingsDividerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        background = attributes.getDrawable(0)
        attributes.recycle()
    }

    /** As wide as the parent allows and as tall as the divider (at least one pixel). */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = background?.intrinsicHeight?.takeIf { it > 0 } ?: 1
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
