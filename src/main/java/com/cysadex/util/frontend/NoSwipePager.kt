/*
 * A ViewPager whose touch handling can be switched off. While paging is disabled, both touch hooks
 * return false, so swipes are neither intercepted from children nor used to move pages.
 * setCurrentItem is not overridden, so code can still change pages.
 */
package com.cysadex.util.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

@Suppress("unused")
class NoSwipePager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Starts enabled, so the pager acts like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled)
            super.onInterceptTouchEvent(event)
        else
            false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled)
            super.onTouchEvent(event)
        else
            false
    }
}
