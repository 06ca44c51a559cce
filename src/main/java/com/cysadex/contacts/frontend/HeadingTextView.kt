/*
 * Text view that, on construction, sets a HeadingAccessibilityDelegate as its accessibility
 * delegate; it offers only the constructor taking non-null attributes.
 */
package com.cysadex.contacts.frontend

import android.content.Context
import android.util.AttributeSet

import max.HeadingAccessibilityDelegate
import max.MaxTextView
import androidx.core.view.ViewCompat

class HeadingTextView(context: Context, attrs: AttributeSet) : MaxTextView(context, attrs) {

    init {
        ViewCompat.setAccessibilityDelegate(this, HeadingAccessibilityDelegate())
    }
}
