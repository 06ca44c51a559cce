package com.cysadex.rating.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.google.android.material.textfield.TextInputEditText

import max.CommentListener
import max.EmptyMarker2
import max.RatingCommentFragment

class RatingCommentEditText(
    context: Context,
    attrs: AttributeSet
) :
    TextInputEditText(context, attrs) {

    private var imeBackListener: EmptyMarker2? = null

    /**
     * When Back is released with the keyboard up, focus moves to the comment fragment's root. The
     * event still reaches super.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            imeBackListener?.let {
                // Throws unless the listener is a CommentListener holding a RatingCommentFragment.
                val fragment = (it as CommentListener).fragment as RatingCommentFragment
                // Move focus away from the comment box to the fragment's root view
                clearFocus()
                fragment.requireBinding().root.requestFocus()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnEditTextImeBackListener(listener: EmptyMarker2) {
        imeBackListener = listener
    }
}
