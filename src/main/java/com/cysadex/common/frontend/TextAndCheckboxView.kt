package com.cysadex.common.frontend

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.SettingsDividerView
import max.CheckboxStyleable
import max.Logger2

/**
 * Custom CheckBox view that contains a title string, subtitle string, icon, and the actual CheckBox.
 */
class TextAndCheckboxView : RelativeLayout, Checkable {
    lateinit var checkbox: CheckBox
        private set
    lateinit var checkboxClickableArea: RelativeLayout
        private set
    private lateinit var checkboxTitle: TextView
    private lateinit var checkboxSubtitle: TextView
    private lateinit var checkboxIcon: ImageView
    private lateinit var settingsDivider: SettingsDividerView

    /**
     * Allows setting via code if there is no XML attribute set.
     */
    override fun isChecked(): Boolean {
        // The Checkable methods forward to the inner CheckBox, which exists only after initViews
        // has run.
        return checkbox.isChecked
    }

    override fun setChecked(checked: Boolean) {
        checkbox.isChecked = checked
    }

    /**
     * Toggles the checked state of the checkbox.
     */
    override fun toggle() {
        checkbox.toggle()
    }

    /**
     * Sets the listener on the clickable area of the checkbox rather than on this view.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Clicks are only reported from the clickable area inside the inflated layout, not from
        // the rest of this view.
        checkboxClickableArea.setOnClickListener(listener)
    }

    /**
     * Programmatic construction: the divider is always hidden here. The XML constructor leaves it
     * as the layout defines it.
     */
    constructor(context: FragmentActivity, title: String?, subtitle: String?, icon: BitmapDrawable?) : super(context) {
        initViews()

        setCheckboxTitle(title)
        setCheckboxSubtitle(subtitle)
        setCheckboxIcon(icon)
        settingsDivider.let { it.visibility = View.GONE }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()

        // Obtain the attributes defined in the XML for the CheckboxView.
        val typedArray = context.obtainStyledAttributes(attrs, CheckboxStyleable.attributes)

        // Set the "checked" state of the checkbox. By default, this is false.
        checkbox.isChecked = typedArray.getBoolean(2, false)

        // Get the text used for Title, and set the string in the Title.
        val title = typedArray.getString(1)
        setCheckboxTitle(title)

        val subtitle = typedArray.getString(0)
        setCheckboxSubtitle(subtitle)

        // Recycle the TypedArray to ensure reusability.
        typedArray.recycle()

    }


    /**
     * A null value leaves the view untouched, keeping whatever visibility the layout gives it. A
     * non-null value also makes it visible. The same applies to the subtitle and title setters.
     */
    private fun setCheckboxIcon(icon: Drawable?) {
        checkboxIcon.let {
            icon?.let { drawable ->
                it.setImageDrawable(drawable)
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun setCheckboxSubtitle(subtitle: String?) {
        checkboxSubtitle.let {
            subtitle?.let { subtitleText ->
                it.setText(subtitleText)
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun setCheckboxTitle(title: String?) {
        checkboxTitle.let {
            title?.let { titleText ->
                it.setText(titleText)
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Must run before any setter or Checkable method, because every view field is lateinit. Both
     * constructors call it first.
     */
    fun initViews() {
        val v = LayoutInflater.from(context).inflate(R.layout.text_and_checkbox_view, this, false)
        addView(v)

        checkbox = v.findViewById<CheckBox>(R.id.checkbox)
            ?: throw missingView(v, R.id.checkbox)

        checkboxClickableArea = v.findViewById<RelativeLayout>(R.id.checkbox_clickable_area)
            ?: throw missingView(v, R.id.checkbox_clickable_area)

        settingsDivider = v.findViewById<SettingsDividerView>(R.id.checkbox_divider)
            ?: throw missingView(v, R.id.checkbox_divider)

        checkboxIcon = v.findViewById<ImageView>(R.id.checkbox_icon)
            ?: throw missingView(v, R.id.checkbox_icon)

        checkboxSubtitle = v.findViewById<TextView>(R.id.checkbox_subtitle)
            ?: throw missingView(v, R.id.checkbox_subtitle)

        checkboxTitle = v.findViewById<TextView>(R.id.checkbox_title)
            ?: throw missingView(v, R.id.checkbox_title)
    }

    /**
     * A missing ID fails construction with the resource name in the message, instead of a bare
     * lateinit error later on.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        private val LOG: Logger2 = Logger2(TextAndCheckboxView::class.java)
    }

}
