/*
 * A keypad button that inflates its own layout and adds it as its child. It reads four values from
 * the dtmfButtonView styleable attributes: the number, an optional display digit, the letters, and
 * a highlight flag. These fill the digit and letter text views and their accessibility
 * descriptions.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cysadex.cp.DTAC_16383.R
import max.InCallDtmfBtnBinding
import max.StyleableAttrs

class DTMFButtonView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val numberValue: String?

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.in_call_dtmf_btn, this, false)
        addView(view)

        val binding = InCallDtmfBtnBinding.bind(view)
        val highlightNumber: Boolean

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.dtmfButtonView)

        // Attribute indexes follow StyleableAttrs.dtmfButtonView: 3 number, 0 highlight, 1
        // letters, 2 digit. numberValue stays public and may be null.
        numberValue = typedArray.getString(3)
        highlightNumber = typedArray.getBoolean(0, false)
        val letterValue = typedArray.getString(1)
        val digitValue = typedArray.getString(2)

        binding.dialerButtonNumber.run {
            // The shown digit falls back to numberValue, while its description is always
            // numberValue.
            text = digitValue ?: numberValue
            contentDescription = numberValue
        }

        binding.dialerButtonText.run {
            text = letterValue
            // The letters are joined with the default ", " separator, so "ABC" becomes "A, B, C".
            // Null letters leave the description null.
            contentDescription = letterValue?.asIterable()?.joinToString()
            // The letter row is hidden only when highlight is set and there are no letters.
            // Otherwise it stays visible, even if empty.
            if (highlightNumber && letterValue.isNullOrEmpty()) {
                visibility = GONE
            }
        }
        // Recycled after all reads, since the TypedArray must not be used afterwards.
        typedArray.recycle()
    }
}
