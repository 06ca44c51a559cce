/*
 * Adds an on/off switch to the settings row. `inflateViews` supplies a layout that contains the
 * toggle, `init` sets the switch from the `switchSettingsView` attribute (default off), and the
 * click listener flips the switch before calling the caller's listener.
 */
package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.cysadex.cp.DTAC_16383.R
import max.Logger3
import max.StyleableAttrs
import max.SwitchSettingsViewBinding

public class SwitchSettingsView(context: Context, attrs: AttributeSet) :
        SettingsView(context, attrs) {

    companion object {
        private val logger = Logger3(SwitchSettingsView::class.java)
    }

    /**
     * Assigned in `inflateViews`, which runs during `SettingsView`'s `init`, before this class's
     * `init`. With no initializer, it is not reset afterwards.
     */
    private lateinit var toggle: SwitchCompat

    init {
        // By this point `SettingsView`'s `init` has already run, so the toggle has been assigned.
        setupInitialCheckedState(attrs)
    }

    private fun setSwitch(isChecked: Boolean) {
        toggle.isChecked = isChecked
    }

    private fun setupInitialCheckedState(attrs: AttributeSet) {
        val styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableAttrs.switchSettingsView)
        // Index 0: initial checked state
        setSwitch(styledAttrs.getBoolean(0, false))
        styledAttrs.recycle()
        // Replaces the "SETTINGS_VALUE" tag set by the parent.
        valueView?.tag = "SWITCH_VALUE"
    }

    override fun inflateViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.switch_settings_view, null, false)
        val binding = SwitchSettingsViewBinding.bind(view)
        iconView = binding.icon
        nameView = binding.title
        valueView = binding.value
        root = binding.root
        toggle = binding.toggle
    }

    public fun isChecked(): Boolean {
        return toggle.isChecked
    }

    public fun setChecked(isChecked: Boolean) {
        setSwitch(isChecked)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener { view ->
            setSwitch(!isChecked())
            // Because the switch flips first, calling `isChecked()` inside the caller's listener
            // returns the new state.
            onClickListener?.onClick(view)
        }
    }
}
