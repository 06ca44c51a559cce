/*
 * Provides the base settings row. `init` calls the overridable `inflateViews`, moves the inflated
 * children into this layout, hides name, value and icon, and then applies the attributes for name,
 * value, arrow, enabled state, icon and tint. Subclasses override `inflateViews` to supply their
 * own layout and must assign the lateinit views there. The `value` setter shows `hint` in place of
 * a null or empty value.
 */
package com.cysadex.settings.frontend

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import max.Logger3
import max.SettingsViewBinding
import max.StyleableAttrs
import max.ViewUtils

open public class SettingsView(context: Context?, attrs: AttributeSet) :
        RelativeLayout(context, attrs) {

    companion object {
        private val logger = Logger3(SettingsView::class.java)
    }

    /**
     * Serves only as a temporary container; `init` empties it.
     */
    lateinit var root: ViewGroup
    public lateinit var nameView: TextView
    public lateinit var iconView: ImageView
    /**
     * Nullable because a subclass layout may have no value view; every use goes through `?.`.
     */
    var valueView: TextView? = null
    /**
     * Takes effect only on the next `value` assignment, because `setHint` does not refresh the
     * text already shown.
     */
    private var hint = ""

    var value: String? = ""
        set(value) {
            field = value
            // For example, with hint "None", assigning "" shows "None" while the field keeps "".
            // The view is made visible either way.
            valueView?.text = if (value.isNullOrEmpty()) hint else value
            valueView?.visibility = VISIBLE
        }

    init {
        // If we're in an edit mode (e.g. the Android Studio graphical editor), don't do anything that might not work.
        if (!isInEditMode) {
            // Runs during construction, so a subclass override executes before that subclass's own
            // property initializers and `init` blocks.
            inflateViews()

            // Move all the views out of the inflated "root" into this view.
            while (root.childCount != 0) {
                val child = root.getChildAt(0)
                root.removeViewAt(0)
                addView(child)
            }

            nameView.visibility = GONE
            valueView?.visibility = GONE
            iconView.visibility = GONE
            // `SwitchSettingsView` overwrites this tag with its own.
            valueView?.tag = "SETTINGS_VALUE"

            val styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableAttrs.settingsView)

            val nameStr = styledAttrs.getString(4)
            val valueStr = styledAttrs.getString(5)
            // The arrow and the enabled state both default to true when the attribute is not set.
            val showArrow = styledAttrs.getBoolean(1, true)
            val isEnabled = styledAttrs.getBoolean(0, true)
            val iconDrawable = styledAttrs.getDrawable(3)
            // Falls back to `PRIMARY_COLOR` when no colour attribute is given.
            val colorInt =
                    styledAttrs.getColor(
                            2,
                            getContext().getColor(R.color.PRIMARY_COLOR),
                    )

            nameStr?.let { setName(it) }
            // Going through the setter also makes the value view visible.
            valueStr?.let { value = it }
            setIcon(iconDrawable)
            setIconVisible(iconDrawable != null)
            val drawable = getIcon()
            // The tint is applied only when an icon was set.
            drawable?.setTint(colorInt)
            updateEnabledState(isEnabled, showArrow)

            styledAttrs.recycle()
        }
    }

    public open fun inflateViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.settings_view, null, false)
        val binding = SettingsViewBinding.bind(view)
        iconView = binding.icon
        nameView = binding.title
        valueView = binding.value
        root = binding.root
    }

    /**
     * `showArrow` alone decides whether the row is focusable and clickable. With `isEnabled` true
     * and no arrow, the text is greyed and the row gets the disabled accessibility role. With
     * `isEnabled` false, the text is greyed but clickability and the role description are left as
     * they are.
     */
    public fun updateEnabledState(isEnabled: Boolean, showArrow: Boolean) {
        setFocusable(showArrow)
        setClickable(showArrow)

        if (isEnabled) {
            if (showArrow) {
                setTitleColour(R.color.TEXT_COLOR_PRIMARY)
                setValueColour(R.color.TEXT_COLOR_SECONDARY)
                ViewUtils.setRoleDescription(this, null)
            } else {
                setTitleColour(R.color.TEXT_COLOR_DISABLED)
                setValueColour(R.color.TEXT_COLOR_DISABLED)
                ViewUtils.setRoleDescription(this, R.string.accessibility_role_disabled)
            }
        } else {
            setTitleColour(R.color.TEXT_COLOR_DISABLED)
            setValueColour(R.color.TEXT_COLOR_DISABLED)
        }
    }

    public fun getIcon(): Drawable? = iconView.drawable

    public fun getName(): String = nameView.text.toString()

    public fun setHint(hint: String) {
        this.hint = hint
    }

    public fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    public fun setIconVisible(isIconVisible: Boolean) {
        iconView.visibility = if (isIconVisible) VISIBLE else GONE
    }

    public fun setItalic(useItalic: Boolean) {
        // Keeps the current typeface and changes only its style.
        valueView?.let { it.setTypeface(it.typeface, if (useItalic) Typeface.ITALIC else Typeface.NORMAL) }
    }

    public fun setName(name: String) {
        nameView.text = name
        nameView.visibility = VISIBLE
    }

    private fun setTitleColour(colorResource: Int) {
        nameView.setTextColor(getContext().getColor(colorResource))
    }

    private fun setValueColour(colorResource: Int) {
        valueView?.setTextColor(getContext().getColor(colorResource))
    }
}
