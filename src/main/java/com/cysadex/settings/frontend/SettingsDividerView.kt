package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The thin line between two rows of a settings list, drawn with the theme's list divider.
 */
class SettingsDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    init {
        val styled = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        background = styled.getDrawable(0)
        styled.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // One divider high (at least one pixel), as wide as the parent allows.
        val height = maxOf(background?.intrinsicHeight ?: 1, 1)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
