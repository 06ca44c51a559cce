/*
 * An image button that keeps a checked flag and flips it on each click. It adds
 * android.R.attr.state_checked to its drawable state so state-list backgrounds can draw the
 * checked look. setChecked refreshes the drawable state only on a real change.
 * drawableStateChanged then pushes that state to the background.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

class CheckableImageButton(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs), Checkable {
    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again does nothing, so no drawable refresh is triggered.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        this.isChecked = !this.checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun performClick(): Boolean {
        // Toggles before super.performClick, so click listeners already see the new checked value.
        toggle()

        return super.performClick()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val myDrawableState = this.drawableState

        // Set the state of the Drawable
        val d = background
        // Pushes the merged state onto the background explicitly. A view with no background is
        // skipped.
        d?.state = myDrawableState
    }

    companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        // Makes the button clickable from construction, so clicks reach performClick and toggle
        // it.
        isClickable = true
    }
}
