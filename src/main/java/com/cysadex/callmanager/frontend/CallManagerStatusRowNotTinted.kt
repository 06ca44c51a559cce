/*
 * Provides the profile row used by CallManagerStateSelector: an inflated layout with a plain
 * ImageView icon, a radio button and a title. It reads the same CallManagerStatusRow styleable
 * attributes for text, icon and profile name. An enabled click broadcasts the profile name locally
 * and logs an analytics event, both resolved from Koin. A disabled click shows a toast explaining
 * that a forwarding number is required. profileName is public so the selector can match it against
 * a CallMode, and setSelected then checks only this row's radio button.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.callmanager.frontend

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.cysadex.cp.DTAC_16383.R
import max.Analytics
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger3
import max.ToastDisplay
import max.ViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi

/**
 * Handles the display and interaction of a Call Manager state selector row. (Not tinted)
 */
class CallManagerStatusRowNotTinted(
    context: Context,
    attributes: AttributeSet,
) :
    LinearLayout(context, attributes),
    View.OnClickListener,
    KoinComponent {
    private val binding: ViewHolder
    private val toastDisplayerLazy =
        lazy<ToastDisplay>(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinComponent = this
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(ToastDisplay::class, null, null)
        }
    private val toastDisplayer by toastDisplayerLazy
    var profileName: String? = null

    init {
        val inflater = LayoutInflater.from(context)
        val mobileDetailsRow =
            inflater.inflate(R.layout.call_manager_status_row_not_tinted, this, false)
        addView(mobileDetailsRow)

        val icon = mobileDetailsRow.findViewById<ImageView>(R.id.call_manager_icon)
        val summary =
            mobileDetailsRow.findViewById<AppCompatRadioButton>(R.id.call_manager_status_radio_button)
        val title = mobileDetailsRow.findViewById<TextView>(R.id.call_manager_status_text)
        // If the layout's root is not a RelativeLayout, this cast throws before the missing-view
        // check below.
        val buttonRow = mobileDetailsRow as RelativeLayout

        // Report the first required view that is missing from the layout.
        val missingId =
            when {
                icon == null -> R.id.call_manager_icon
                summary == null -> R.id.call_manager_status_radio_button
                title == null -> R.id.call_manager_status_text
                else -> null
            }
        if (missingId != null) {
            val resourceName = mobileDetailsRow.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Here summary is the radio button, and buttonRow fills two holder positions. All views
        // are non-null after the check above.
        binding = ViewHolder(buttonRow, icon, summary, buttonRow, title)

        // This reuses the CallManagerStatusRow styleable, so both row classes accept the same XML
        // attributes. Rows with no attributes fall back to the available-profile string and the
        // cm_available drawable.
        val typedArray =
            context.obtainStyledAttributes(attributes, R.styleable.CallManagerStatusRow)
        try {
            val callManagerProfileString =
                typedArray.getResourceId(
                    R.styleable.CallManagerStatusRow_callManagerProfileString,
                    R.string.call_manager_profile_available,
                )
            val callManagerIcon =
                typedArray.getResourceId(
                    R.styleable.CallManagerStatusRow_callManagerIcon,
                    R.drawable.cm_available,
                )
            title!!.setText(callManagerProfileString)
            icon!!.setImageResource(callManagerIcon)

            // This is null when the attribute is missing; such a row then broadcasts a null
            // profile name when clicked.
            profileName =
                typedArray.getString(R.styleable.CallManagerStatusRow_callManagerProfileName)
            buttonRow.isClickable = true
            buttonRow.setOnClickListener(this)
        } finally {
            // Recycled in finally so the TypedArray is released even if applying the text or icon
            // throws.
            typedArray.recycle()
        }
    }

    override fun onClick(view: View) {
        // The radio button's enabled flag stands in for the row's, since setEnabled sets both
        // together.
        if (binding.summary.isEnabled) {
            log.info("Selected profile: $profileName")
            val callManagerChange = Intent("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER")
            callManagerChange.putExtra("CallManagerProfileName", profileName)
            val component: KoinComponent = this
            val scope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
            // Clicking does not check the radio button itself; CallManagerStateSelector updates it
            // through setSelected.
            scope.get<LocalBroadcastManager>(LocalBroadcastManager::class, null, null).sendBroadcast(callManagerChange)
            scope.get<Analytics>(Analytics::class, null, null)
                .logEvent("Call Manager change", "Call Manager status", profileName)
        } else {
            // Give a reason as to why it is disabled
            log.info("Ignore click on disabled row")
            toastDisplayer.show(R.string.call_manager_forwarding_number_required)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Both the radio button and the title follow the row's state. The title switches between
        // the primary and disabled text colours.
        binding.summary.isEnabled = enabled
        val b = binding.title
        b.isEnabled = enabled
        b.setTextColor(
            if (enabled) {
                context.getColor(R.color.TEXT_COLOR_PRIMARY)
            } else {
                context.getColor(R.color.TEXT_COLOR_DISABLED)
            },
        )
    }

    override fun setSelected(selected: Boolean) {
        // Without a call to super, the view's own selected flag is left unchanged.
        // setCorrectSelection relies on this override to move the check mark.
        binding.summary.setChecked(selected)
    }

    companion object {
        val log = Logger3(CallManagerStatusRowNotTinted::class.java)
    }
}
