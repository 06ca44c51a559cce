/*
 * Builds a clickable profile row from an inflated layout holding an icon, a radio button and a
 * label, set up from the CallManagerStatusRow styleable attributes. A click on an enabled row
 * broadcasts the row's profile name through LocalBroadcastManager and logs an analytics event;
 * both services are resolved from Koin at click time. A click on a disabled row shows a toast
 * instead. setEnabled keeps the radio button and label in step with the row, and setSelected only
 * checks or unchecks the radio button. The OptIn allows the scopeRegistry access used to reach the
 * root Koin scope.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.callmanager.frontend

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.util.tinted.TintedImageView
import max.Analytics
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger3
import max.ToastDisplay
import max.ViewBindingHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi

/**
 * Handles the display and interaction of a Call Manager state selector row.
 */
class CallManagerStatusRow(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes),
    View.OnClickListener,
    KoinComponent {
    private val binding: ViewBindingHolder
    private val profileName: String?
    private val toastDisplayerLazy =
        lazy<ToastDisplay>(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinComponent = this
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(ToastDisplay::class, null, null)
        }

    private val toastDisplayer by toastDisplayerLazy

    init {
        val inflater = LayoutInflater.from(context)
        val mobileDetailsRow = inflater.inflate(R.layout.call_manager_status_row, this, false)
        addView(mobileDetailsRow)

        val icon = mobileDetailsRow.findViewById<TintedImageView>(R.id.call_manager_icon)
        val input = mobileDetailsRow.findViewById<AppCompatRadioButton>(R.id.call_manager_status_radio_button)
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and
        // this happens before the missing-view check runs.
        val buttonRow = mobileDetailsRow as RelativeLayout
        val label = mobileDetailsRow.findViewById<TextView>(R.id.call_manager_status_text)

        // Report the first required view that is missing from the layout.
        val missingId =
            when {
                icon == null -> R.id.call_manager_icon
                input == null -> R.id.call_manager_status_radio_button
                label == null -> R.id.call_manager_status_text
                else -> null
            }
        if (missingId != null) {
            val resourceName = mobileDetailsRow.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // buttonRow fills two positions of the holder. The other views are non-null here because
        // the check above throws otherwise.
        binding = ViewBindingHolder(buttonRow, icon, input, buttonRow, label)

        val typedArray =
            context.obtainStyledAttributes(attributes, R.styleable.CallManagerStatusRow)
        try {
            // If the attributes are absent, the label falls back to the
            // call_manager_profile_available string and the icon to cm_available. A row declared
            // without them therefore shows the available profile.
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
            label!!.setText(callManagerProfileString)
            icon!!.setImageResource(callManagerIcon)

            // This stays null when the attribute is absent, and the broadcast then carries a null
            // extra.
            profileName = typedArray.getString(R.styleable.CallManagerStatusRow_callManagerProfileName)
            buttonRow.isClickable = true
            buttonRow.setOnClickListener(this)
        } finally {
            // Recycled in finally so the TypedArray is released even if setText or
            // setImageResource throws.
            typedArray.recycle()
        }
    }

    override fun onClick(view: View) {
        // This tests the radio button rather than the row; setEnabled keeps the two enabled states
        // in step.
        if (binding.button.isEnabled) {
            log.info("Selected profile: $profileName")
            val callManagerChange = Intent("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER")
            callManagerChange.putExtra("CallManagerProfileName", profileName)
            val component: KoinComponent = this
            val scope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
            // The row does not check its own radio button here; its checked state changes only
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
        binding.button.isEnabled = enabled
        val b = binding.label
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
        // super.setSelected is not called, so the view's own selected state stays as it was and
        // only the radio button's checked state follows.
        binding.button.setChecked(selected)
    }

    companion object {
        val log = Logger3(CallManagerStatusRow::class.java)
    }
}
