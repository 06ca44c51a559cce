/*
 * An edit text that runs an optional callback when Back is released while the soft keyboard has
 * the key, and still passes the event to the superclass.
 */
package com.cysadex.rating.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.google.android.material.textfield.TextInputEditText


class RatingCommentEditText(
    context: Context,
    attrs: AttributeSet
) :
    TextInputEditText(context, attrs) {

    private var imeBackListener: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP triggers the callback, so one Back press runs it once.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            imeBackListener?.let {
                // Move focus away from the comment box
                it()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnEditTextImeBackListener(listener: () -> Unit) {
        imeBackListener = listener
    }
}
