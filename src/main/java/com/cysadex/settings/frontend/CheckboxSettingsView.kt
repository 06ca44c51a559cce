package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.cysadex.cp.DTAC_16383.R

/**
 * A settings row with a checkbox; a click on the row flips the checkbox before the caller's
 * listener runs, as SwitchSettingsView does with its toggle.
 */
public class CheckboxSettingsView(context: Context, attrs: AttributeSet) :
        SettingsView(context, attrs) {

    public lateinit var checkbox: CheckBox

    override fun inflateViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.checkbox_settings_view, null, false)
        iconView = view.requireViewById(R.id.icon)
        nameView = view.requireViewById(R.id.title)
        valueView = view.requireViewById(R.id.value)
        root = view as ViewGroup
        checkbox = view.requireViewById(R.id.checkbox)
    }

    public var isChecked: Boolean
        get() = checkbox.isChecked
        set(value) {
            checkbox.isChecked = value
        }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener { view ->
            checkbox.isChecked = !checkbox.isChecked
            onClickListener?.onClick(view)
        }
    }
}
