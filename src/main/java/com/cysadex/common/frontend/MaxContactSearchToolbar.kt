/*
 * A search toolbar for contact lists that inflates its layout into itself, keeps references to the
 * back button, text field and labels, and starts hidden. Its minimum height comes from the theme's
 * actionBarSize. The overridden setVisibility updates the host activity's status bar appearance on
 * API 35 and above, but only when the context passed to the constructor was a BaseActivity.
 */
package com.cysadex.common.frontend

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.util.tinted.TintedImageView

import max.BaseActivity
import max.InsetsManager
import max.InsetsPadding

class MaxContactSearchToolbar : ConstraintLayout {

    private val backButton: TintedImageView
    val editText: TextInputEditText
    val editTextLayout: TextInputLayout

    val labelLandscape: TextView
    private val contactResultLabel: TextView
    private var activity: BaseActivity? = null


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflate(context, R.layout.search_from_list_toolbar, this)
        // Guess: full width; the height follows the content, at least actionBarSize (below).
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        backButton = findViewById(R.id.contactsSearchBack)!!
        editText = findViewById(R.id.contactsSearchEditText)!!
        editTextLayout = findViewById(R.id.contactsSearchEditTextLayout)!!
        labelLandscape = findViewById(R.id.searchLabelLandscape)!!
        contactResultLabel = findViewById(R.id.searchContactResultScreenReaderDelegate)!!

        // Reads actionBarSize from the theme, falling back to 0 when it is missing; the TypedArray
        // is recycled right after the read.
        val attrsArray = intArrayOf(android.R.attr.actionBarSize)
        val array = context.obtainStyledAttributes(attrsArray)
        val toolbarSize = array.getDimensionPixelSize(0, 0)
        array.recycle()

        minimumHeight = toolbarSize

        setBackgroundResource(R.color.DYNAMIC_BLACK_WHITE)

        // The host has to be stored before visibility is set below, because the overridden
        // setVisibility reads it.
        if (context is BaseActivity) {
            activity = context
        }

        // This goes through the overridden setVisibility, so on API 35 and above the host's status
        // bar is set to non-light while the toolbar is hidden.
        visibility = View.GONE
        // Only left and right padding follow the insets; the top is left out.
        InsetsPadding.applyPadding(
            listOf(InsetsPadding.Target(this, setOf(InsetsPadding.Side.LEFT, InsetsPadding.Side.RIGHT)))
        )

    }

    /**
     * Register the given listener to perform this action when the main 'back' button is clicked.
     */
    fun setOnBackClickListener(listener: (View) -> Unit) {
        // The click is forwarded to the listener along with the clicked view.
        backButton.setOnClickListener { listener(it) }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val insetsManager = InsetsManager
        insetsManager.getDecorFitsSystemWindowsCompat(context)
        activity?.let { hostActivity ->
            val isStatusBarVisible = visibility == View.VISIBLE
            // Below API 35 only the visibility changes and the status bar stays as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val window = hostActivity.window
                val decorView = hostActivity.window.decorView
                with(WindowInsetsControllerCompat(window, decorView)) {
                    // A visible toolbar sets light status bars; GONE or INVISIBLE clears the flag.
                    isAppearanceLightStatusBars = isStatusBarVisible
                }
            }
        }
    }
}
