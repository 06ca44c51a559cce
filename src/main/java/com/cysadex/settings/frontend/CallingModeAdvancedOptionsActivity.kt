/*
 * Lets the user choose how outgoing calls are placed (VoIP, mobile, callback or ask each time) and
 * opens the callback-number screens. The lazy binding inflates the layout and checks each required
 * child view. onCreate wires the four radio buttons to setOutgoingType and observes the view
 * model's calling-mode and callback-number selection live data, and onResume reloads that
 * selection from stored values. setOutgoingType saves a changed type, republishes the calling mode
 * and reports analytics, while updateRadioButtons shows only the options the capabilities allow
 * and does nothing until capabilities is set.
 */
package com.cysadex.settings.frontend

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.viewbinding.ViewBindings
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import io.sentry.android.replay.capture.b0
import max.BaseInjectActivity
import max.CallbackNumbersViewModel
import max.CallingMode
import max.CallingModeOptionsViews
import max.CallingModeViewModel2
import com.cysadex.ctd.frontend.CallbackNumbersActivity
import max.Analytics
import max.ActionInvoker2
import max.MultiFunction
import max.DefaultCallbackNumberDialogFragment
import org.koin.android.ext.android.inject
import max.ConnectionFailureReason
import max.ListOption
import max.Logger
import max.PhoneCallHelper
import max.ScreenName
import max.addBackCallback
import max.logSettingChange
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get

class CallingModeAdvancedOptionsActivity : BaseInjectActivity() {

    /**
     * Ordered VoIP, mobile, callback, ask. updateRadioButtons gives the default label to the first
     * visible button in this order, so reordering changes which option gets it. The list is
     * assigned in onCreate, so calling updateRadioButtons before that throws on this lateinit
     * property.
     */
    lateinit var radioButtons: List<RadioButton>

    val viewModel by viewModel<CallbackNumbersViewModel>()
    /**
     * Built on first access, which is setContentView in onCreate; NONE skips locking because only
     * the main thread touches it. id always holds the last ID tried, so the first missing child
     * stops the chain and the exception names that view. The shadow view must exist but is not
     * kept in CallingModeOptionsViews.
     */
    val binding: CallingModeOptionsViews by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.calling_mode_advanced_options_activity, null, false)
        var id = R.id.callbackNumbersSetting
        val callbackNumbersSetting = ViewBindings.findChildViewById<SettingsView>(view, id)
        if (callbackNumbersSetting != null) {
            id = R.id.callingModeAdvancedOptionsAsk
            val askRadioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, id)
            if (askRadioButton != null) {
                id = R.id.callingModeAdvancedOptionsCallback
                val callbackRadioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, id)
                if (callbackRadioButton != null) {
                    id = R.id.callingModeAdvancedOptionsCallbackAllowedWrapper
                    val callbackAllowedWrapper = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (callbackAllowedWrapper != null) {
                        id = R.id.callingModeAdvancedOptionsDescription
                        val description = ViewBindings.findChildViewById<TextView>(view, id)
                        if (description != null) {
                            id = R.id.callingModeAdvancedOptionsMobile
                            val mobileRadioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, id)
                            if (mobileRadioButton != null) {
                                id = R.id.callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper
                                val radioButtonsAndHeadingWrapper =
                                    ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (radioButtonsAndHeadingWrapper != null) {
                                    id = R.id.callingModeAdvancedOptionsToolbar
                                    val toolbar = ViewBindings.findChildViewById<MaxToolbar>(view, id)
                                    if (toolbar != null) {
                                        id = R.id.callingModeAdvancedOptionsVoip
                                        val voipRadioButton =
                                            ViewBindings.findChildViewById<AppCompatRadioButton>(view, id)
                                        if (voipRadioButton != null) {
                                            id = R.id.defaultCallbackNumberSetting
                                            val defaultCallbackNumberSetting =
                                                ViewBindings.findChildViewById<SettingsView>(view, id)
                                            if (defaultCallbackNumberSetting != null) {
                                                id = R.id.shadow
                                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                                    return@lazy CallingModeOptionsViews(
                                                        view as RelativeLayout,
                                                        callbackNumbersSetting,
                                                        askRadioButton,
                                                        callbackRadioButton,
                                                        callbackAllowedWrapper,
                                                        description,
                                                        mobileRadioButton,
                                                        radioButtonsAndHeadingWrapper,
                                                        toolbar,
                                                        voipRadioButton,
                                                        defaultCallbackNumberSetting
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the description TextView is
        // missing, id is still callingModeAdvancedOptionsDescription and the message names that
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Index of the most recent callback-number selection; the selection observer moves the older
     * one into lastValue first. For example, selections with indexes 0 and then 2 leave lastValue
     * at 0 and previousValue at 2.
     */
    @JvmField var previousValue = 0
    private var lastValue = 0
    /**
     * Null means no type is known yet. setOutgoingType then treats the old value as 0 and skips
     * the setting-change log, and the callback-wrapper test in updateRadioButtons fails.
     */
    @set:JvmName("storeOutgoingType") // keeps off the private setOutgoingType() below
    var outgoingType: ListOption? = null
    private var selectionText = ""
    @JvmField var defaultState: List<Any> = listOf()
    /** The last callback number's index and the selected number (ActionInvoker2 kind 0, the selection's observer). */
    @JvmField var count = 0
    @JvmField var label: String? = null
    private val callback = io.sentry.android.core.internal.gestures.c(this, 4)
    override val screen = ScreenName.SETTINGS_CALLING_ADVANCED_OPTIONS
    /**
     * Stays null until assigned; while it is null, updateRadioButtons returns at once and leaves
     * every button as it is.
     */
    @JvmField var capabilities: CallingMode? = null
    // Its getter keeps off the base screen's getAnalytics() (the same app analytics).
    @get:JvmName("injectedAnalytics")
    private val analytics: Analytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        radioButtons = listOf(
            binding.voipRadioButton,
            binding.mobileRadioButton,
            binding.callbackRadioButton,
            binding.askRadioButton
        )

        binding.toolbar.apply {
            setUpToolbar(
                this@CallingModeAdvancedOptionsActivity,
                R.string.calling_mode_advanced_options_activity_title
            )
        }

        binding.apply {
            for (button in radioButtons) {
                button.setOnClickListener {
                    when (it) {
                        voipRadioButton -> setOutgoingType(ListOption.VOIP)
                        mobileRadioButton -> setOutgoingType(ListOption.MOBILE_FALLBACK)
                        callbackRadioButton -> setOutgoingType(ListOption.CTD)
                        askRadioButton -> setOutgoingType(ListOption.ASK)
                    }
                }
            }

            // The !! reads need selection to hold a value, and onResume sets it before the screen
            // can take taps. The numbers go to the dialog as strings together with the current
            // selectedIndex, so the dialog can mark the chosen one.
            defaultCallbackNumberSetting.setOnClickListener {
                // The default callback number's picker: DialogClickHandler6 kind 0 stores the choice
                // (ctd_call_from) and hands it back through `callback`.
                DefaultCallbackNumberDialogFragment().apply {
                    arguments = Bundle().apply {
                        putStringArray("items", viewModel.selection.value!!.items.map { it.toString() }.toTypedArray())
                        putInt("selectedIndex", viewModel.selection.value!!.selectedIndex)
                    }
                    gestureListener = callback
                }.show(supportFragmentManager, "DefaultCallbackNumber")
            }

            callbackNumbersSetting.setOnClickListener {
                startActivity(Intent(this@CallingModeAdvancedOptionsActivity, CallbackNumbersActivity::class.java))
            }

            // The listener is set once, but updateRadioButtons turns clickability off whenever the
            // callback wrapper is hidden, so the learn-more page opens only while that wrapper is
            // visible.
            description.setOnClickListener {
                startActivity(Intent(this@CallingModeAdvancedOptionsActivity, LearnMoreCallbackActivity::class.java))
            }
        }

        viewModel.callingModeLiveData.observe(this) { options ->
            // MultiFunction kind 0: also sets the title and description and checks the stored type's button.
            MultiFunction(0, this, binding).invoke(options)
        }

        viewModel.selection.observe(this) { selectedValue ->
            lastValue = previousValue
            previousValue = selectedValue.selectedIndex
            // The rows show the callback numbers' count and the default one (ActionInvoker2 kind 0).
            ActionInvoker2(this, 0).invoke(selectedValue)
        }

        addBackCallback(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the selection from the engine's current values on every resume, so edits made
        // on another screen, such as the callback numbers list, appear when this one returns to
        // the front.
        viewModel.selection.setValue(viewModel.repository.parseCtdOption(viewModel.engine.getValues()))
    }

    /**
     * Reads the old type from both the field and the live data before writing anything, saves only
     * on an actual change, then republishes and reports. The live data must hold a
     * CallingModeAndOutgoingType, or the cast throws. Tapping the already-checked button still
     * logs and sends analytics but writes nothing.
     */
    fun setOutgoingType(outgoing: ListOption) {
        val initialValue = outgoingType?.value ?: 0
        val callingModeLiveData = viewModel.callingModeLiveData
        val current = (callingModeLiveData.value as CallingModeViewModel2.CallingModeAndOutgoingType).outgoingType
        val repository = viewModel.repository
        val context = repository.context
        val currentName = if (current != null) context.getString(current.nameResId) else null
        val newValue = outgoing.value
        val newName = context.getString(outgoing.nameResId)
        log.info("Set Outgoing Type to '$newName', was '$currentName'")
        if (outgoing != current) {
            val values = ContentValues(2)
            values.put("outgoing_type", outgoing.ordinal)
            repository.engine.putValues(values)
        }
        // A fresh CallingModeAndOutgoingType built from CallingMode.current() and the engine's
        // state makes the calling-mode observer redraw the screen with the saved type.
        if (outgoing != current) {
            callingModeLiveData.setValue(
                CallingModeViewModel2.CallingModeAndOutgoingType(CallingMode.current(), viewModel.engine.getState())
            )
        }

        // Sent on every call, whether or not the type changed. For the diagnostic entry below,
        // with an old value of 2 and a new one of 3, setting 12 is logged with both labels. An old
        // value with no BY_VALUE entry gives a null old label.
        analytics.trackEvent("Setting changed", "Setting changed", "Outgoing call with", "Make call with", outgoing.analyticsLabel)

        // If there was an initial value (not zero), and it changed, add a diagnostic log entry
        if (initialValue != 0 && newValue != initialValue) {
            // Setting 12 is logged as "Outgoing call with".
            analytics.tracker.logSettingChange(
                12,
                ConnectionFailureReason.SuccessResult.INSTANCE,
                ListOption.BY_VALUE[initialValue]?.analyticsLabel,
                outgoing.analyticsLabel
            )
        }
    }

    fun updateRadioButtons() {
        val capabilities = this.capabilities ?: return

        // && binds first, so the wrapper shows for CTD in every case and for ASK only when
        // callback is supported. Any other type, including null, hides it.
        if (outgoingType == ListOption.ASK && capabilities.callbackSupported || outgoingType == ListOption.CTD) {
            binding.callbackAllowedWrapper.visibility = View.VISIBLE
            binding.description.isClickable = true
        } else {
            binding.callbackAllowedWrapper.visibility = View.GONE
            binding.description.isClickable = false
        }

        // Hides every button so each call starts from the same state; Ask and the group are then
        // always shown, and the checks below turn the others back on.
        radioButtons.forEach { it.visibility = View.GONE }
        binding.askRadioButton.visibility = View.VISIBLE
        binding.radioButtonsAndHeadingWrapper.visibility = View.VISIBLE
        if (get<PhoneCallHelper>().hasTelephony()) {
            // Mobile
            log.log(4, "Show mobile radio button")
            binding.mobileRadioButton.visibility = View.VISIBLE
        }
        if (capabilities.callbackSupported) {
            // Cellular
            log.log(4, "Show callback radio button")
            binding.callbackRadioButton.visibility = View.VISIBLE
        }
        if (capabilities.voipSupported) {
            // VoIP
            log.log(4, "Show voip radio button")
            binding.voipRadioButton.visibility = View.VISIBLE
        }
        // Two visible buttons means Ask plus exactly one other, so the group is hidden and that
        // option is set directly. For example, with no telephony, no callback support and VoIP
        // support, the group is hidden and setOutgoingType(VOIP) runs, sending its analytics event
        // each time.
        if (radioButtons.count { it.visibility == View.VISIBLE } == 2) {
            binding.radioButtonsAndHeadingWrapper.visibility = View.GONE
            if (binding.callbackRadioButton.visibility == View.VISIBLE) {
                setOutgoingType(ListOption.CTD)
            } else if (binding.voipRadioButton.visibility == View.VISIBLE) {
                setOutgoingType(ListOption.VOIP)
            } else if (binding.mobileRadioButton.visibility == View.VISIBLE) {
                setOutgoingType(ListOption.MOBILE_FALLBACK)
            }
        }

        // Label the first visible option as the default one.
        if (!capabilities.hideDefaultOption) {
            // The first visible button in radioButtons order gets the default text: VoIP when
            // shown, otherwise mobile, then callback, then Ask.
            radioButtons.firstOrNull { it.visibility == View.VISIBLE }?.text =
                getString(R.string.outgoing_call_option_default)
        }
    }

    /**
     * Sends the up action through the back dispatcher, so it ends in the same back callback that
     * closes the screen on a system back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Recomputed on each read. Masking the primary color with 0xffffff drops its alpha byte, so
     * 0xFF3366CC gives #3366cc. The brand name, two line breaks and the colored learn-more text
     * are the string's format arguments, and flag 0 parses in legacy mode.
     */
    val callbackDescription: Spanned get() =
        Html.fromHtml(
            getString(R.string.calling_mode_advanced_options_callback,
                getString(R.string.BRAND_NAME), "<br/><br/>",
                "<font color=\"#${Integer.toHexString(getColor(R.color.PRIMARY_COLOR) and 0xffffff)}\">" +
                        getString(R.string.calling_mode_learn_more) +
                        "</font>"
            ), 0)

    companion object {
        private val log = Logger(CallingModeAdvancedOptionsActivity::class.java)
    }
}
