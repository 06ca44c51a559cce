/*
 * Extends the Material text input so that an optional listener is notified whenever Android
 * autofills it. Both autofill overloads apply the value through the superclass first, so the
 * listener sees the filled text. When no listener is attached, nothing extra happens.
 */
package com.cysadex.util

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.autofill.AutofillValue
import com.google.android.material.textfield.TextInputEditText

/**
 * A version of [TextInputEditText] that informs the attached [AutoFillListener] when Android
 * autofills the text box.
 */
class AutoFillEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    interface AutoFillListener {
        fun onAutoFill()
    }

    /**
     * Holds at most one listener, so a later assignment replaces an earlier one.
     */
    var autoFillListener: AutoFillListener? = null

    override fun autofill(value: AutofillValue) {
        super.autofill(value)
        autoFillListener?.onAutoFill()
    }

    /**
     * The multi-value overload notifies as well, so the listener fires whichever form the
     * framework calls.
     */
    override fun autofill(values: SparseArray<AutofillValue>) {
        super.autofill(values)
        autoFillListener?.onAutoFill()
    }
}
