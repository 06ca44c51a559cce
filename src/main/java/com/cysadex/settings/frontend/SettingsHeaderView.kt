/*
 * Inflates `settings_header_view` as its only child and sets the title from the header attributes.
 * `setTitle` can replace the title later, and passing null clears it.
 */
package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cysadex.contacts.frontend.HeadingTextView
import com.cysadex.cp.DTAC_16383.R
import max.SettingsHeaderViewBinding
import max.StyleableAttrs

public class SettingsHeaderView(context: Context, attrs: AttributeSet) :
        LinearLayout(context, attrs) {
    lateinit var ourTitle: HeadingTextView
        private set

    init {
        // Inflated with `attachToRoot` false and then added by hand, so the binding is built from
        // that one child.
        val view = LayoutInflater.from(context).inflate(R.layout.settings_header_view, this, false)
        addView(view)
        val binding = SettingsHeaderViewBinding.bind(view)
        ourTitle = binding.settingsHeaderViewTitle

        val styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableAttrs.settingsHeaderView)

        // Index 0: the header title
        setTitle(styledAttrs.getString(0))

        // The typed array is released here and must not be read after this call.
        styledAttrs.recycle()
    }

    public fun setTitle(title: String?) {
        ourTitle.text = title
    }
}
