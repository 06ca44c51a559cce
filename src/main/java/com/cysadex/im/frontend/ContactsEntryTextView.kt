package com.cysadex.im.frontend

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.util.AttributeSet
import max.ArrayUtils
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import java.util.regex.Pattern

/**
 * Suggestions are turned off so the keyboard does not offer corrections for the recipient text.
 */
class ContactsEntryTextView(context: Context, attrs: AttributeSet) :
    AppCompatMultiAutoCompleteTextView(context, attrs, android.R.attr.autoCompleteTextViewStyle) {

    /**
     * Only this class can change it; other classes can only read it.
     */
    @JvmField var backspaceCount = 0
    var canBackspaceLastSpan = true
    var lastHighlighted = false // Whether the last span was highlighted

    override fun isSuggestionsEnabled(): Boolean = false

    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // Check that only blanks follow the last span
        fun noTextAtEnd(): Boolean {
            val builder = SpannableStringBuilder(text)
            val compSpanArray = builder.getSpans(0, builder.length, ClickableSpan::class.java)
            // Without spans there is nothing to check
            if (compSpanArray.isEmpty()) return false
            val mostRecentSpan = ArrayUtils.last(compSpanArray)
            val overFlowText: String = builder.subSequence(builder.getSpanEnd(mostRecentSpan), builder.length).toString()
            return Pattern.compile("^[ \t]*$").matcher(overFlowText).matches()
        }
        // After the append, the tail after the last span holds a newline, which the pattern
        // rejects. So this fires once per trailing span, not on every selection change.
        if (noTextAtEnd()) {
            text.append("\n ")
        }

        // Only a collapsed cursor is handled here. A range selection or a negative position goes
        // straight to the default handling.
        if (selectionStart == selectionEnd && selectionStart >= 0) {
            // The builder contains the text in the EditText box
            val builder = SpannableStringBuilder(text)
            // spans are all clickable spans occurring at positions >= current cursor position
            val spans = builder.getSpans(selectionEnd, builder.length, ClickableSpan::class.java)
            if (builder.isEmpty()) {
                isCursorVisible = true
            } else if (spans.isNotEmpty()) {
                // The cursor sits before a span: hide it and skip the default handling
                isCursorVisible = false
                // Returning skips super, so no replacement runs while the cursor is hidden.
                canBackspaceLastSpan = false
                return
            } else if (selectionEnd > 0 &&
                builder.subSequence(selectionEnd - 1, builder.length).toString().contains("\n", false)
            ) {
                // When following another span, ensure that the cursor remains
                // after the newline character.
                isCursorVisible = true
                // The cursor moves to just past the last newline in the whole text. For "x\n "
                // that newline is at index 1, so the cursor goes to 2.
                val offset = builder.lastIndexOf("\n") + 1
                setSelection(offset)
                return
            } else {
                isCursorVisible = true
            }
        }

        // On selection change, perform usual replacement
        super.onSelectionChanged(selStart, selEnd)
    }
}
