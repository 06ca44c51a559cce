/*
 * Provides a settings row whose layout has only an icon and a title. `valueView` is never assigned
 * and stays null, so value text, visibility and colour updates on it are skipped.
 */
package com.cysadex.settings.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cysadex.cp.DTAC_16383.R
import max.TitleOnlySettingsViewBinding

public class TitleOnlySettingsView(context: Context?, attrs: AttributeSet) :
        SettingsView(context, attrs) {

    override fun inflateViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.title_only_settings_view, null, false)
        val binding = TitleOnlySettingsViewBinding.bind(view)
        iconView = binding.icon
        nameView = binding.title
        // `valueView` is left null on purpose, since this layout has no value field.
        root = binding.root
    }
}
