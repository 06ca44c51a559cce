/*
 * ViewPager whose paging can be switched off: while pagingEnabled is false, touches are neither
 * intercepted nor handled and scrollTo calls are dropped, so the current page stays fixed.
 */
package com.cysadex.meeting.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MeetingInviteViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Dropping programmatic scrolls as well keeps the page from shifting while paging is disabled.
     */
    override fun scrollTo(x: Int, y: Int) {
        if (pagingEnabled) {
            super.scrollTo(x, y)
        }
    }

}
