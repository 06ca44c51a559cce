/*
 * Inflates the forwarding-number layout into this LinearLayout and checks that its title, summary
 * and placeholder views exist. It keeps the title and summary in a ForwardingNumberBinding,
 * exposed through binding. setEnabled recolours both labels so the entry looks disabled when it is
 * switched off.
 */
package com.cysadex.callmanager.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.util.tinted.TintedImageView
import max.ForwardingNumberBinding

/**
 * Widget to display the "Forwarding number" UI entry, with a title and a summary label.
 */
class CallManagerForwardingNumberView(
    context: Context,
    attributes: AttributeSet,
) :
    LinearLayout(context, attributes) {
    private val views: ForwardingNumberBinding
    var forwardingNumber: String? = null

    /** The entry's views; the summary label shows the number. */
    val binding: ForwardingNumberBinding get() = views

    init {
        val inflater = LayoutInflater.from(context)
        val cmForwardingNumber =
            inflater.inflate(R.layout.call_manager_forwarding_number, this, false)
        addView(cmForwardingNumber)
        val title = cmForwardingNumber.findViewById<TextView>(R.id.forwarding_number_title)
        val summary = cmForwardingNumber.findViewById<TextView>(R.id.forwarding_number_summary)
        // Only required to be present in the layout, not otherwise used.
        val placeholder = cmForwardingNumber.findViewById<TintedImageView>(R.id.placeholder_view)

        // Report the first required view that is missing from the layout.
        val missingId =
            when {
                // The checks run in a fixed order, so if several views are missing only the
                // summary's ID is reported.
                summary == null -> R.id.forwarding_number_summary
                title == null -> R.id.forwarding_number_title
                placeholder == null -> R.id.placeholder_view
                else -> null
            }
        if (missingId != null) {
            // getResourceName turns the integer ID into its full resource name, so the message
            // names the absent view.
            val resourceName = cmForwardingNumber.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout. Summary
        // and title are non-null here because the check above throws otherwise.
        views = ForwardingNumberBinding(cmForwardingNumber as RelativeLayout, summary, title)
    }

    override fun setEnabled(enabled: Boolean) {
        // Super runs first so the view's own enabled state changes before the labels follow. When
        // enabled, the title uses the primary text colour and the summary the secondary one; when
        // disabled, both use the disabled colour.
        super.setEnabled(enabled)
        views.title.setTextColor(
            if (enabled) {
                views.title.context.getColor(R.color.TEXT_COLOR_PRIMARY)
            } else {
                views.title.context.getColor(R.color.TEXT_COLOR_DISABLED)
            },
        )
        views.summary.setTextColor(
            if (enabled) {
                views.summary.context.getColor(R.color.TEXT_COLOR_SECONDARY)
            } else {
                views.summary.context.getColor(R.color.TEXT_COLOR_DISABLED)
            },
        )
    }
}
