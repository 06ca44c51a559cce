/*
 * Checkable button whose every click flips its checked state before the click listeners run, then
 * calls an optional post-click callback. The checked state is merged into the drawable state, so
 * the background and compound drawables can show it.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton

class TwoStateButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs), Checkable {
    private var postClickCallback: () -> Unit = {}

    private var checked: Boolean = false

    init {
        isClickable = true
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val drawableState = drawableState

        for (compoundDrawable in compoundDrawables) {
            compoundDrawable?.setState(drawableState)
        }

        background?.setState(drawableState)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(i: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room for the checked state.
        val onCreateDrawableState: IntArray = super.onCreateDrawableState(i + 1)
        if (checked) {
            View.mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET)
        }
        return onCreateDrawableState
    }

    /**
     * Toggling first means an OnClickListener already sees the new state. The callback set by
     * setOnPostButtonClicked runs after the listeners, and the return value is the one from super.
     */
    override fun performClick(): Boolean {
        toggle()
        val performClick: Boolean = super.performClick()
        postClickCallback.invoke()
        return performClick
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setOnPostButtonClicked(function0: () -> Unit) {
        this.postClickCallback = function0
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray = intArrayOf(16842912)

        /** The checked state set, as Java reads it. */
        @JvmField
        val STATE_SET: IntArray = CHECKED_STATE_SET
    }
}
