package com.cysadex.call.frontend

import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import max.FeatureFlags
import max.AppPrefs
import max.BaseFragment
import max.ButtonsClickListener
import max.CallContext
import max.CallLongClickListener
import max.CallLongPressListener
import max.CallOrTransferHelper
import max.CallingMode
import max.CallingModule
import max.ClearDeleteLongClickListener
import max.ClearEditFieldLongClickListener
import max.ContactFieldDecoder
import max.DialerButtonViewHolder
import max.DialerFragmentBinding
import max.DialerKeypadEditorActionListener
import max.DialerMenuProvider
import max.DialogClickListener
import max.DispatchLambda
import max.ClickHandler7
import max.KoinDialogFragment
import max.LayoutUtils
import max.ListOption
import max.LogRedactor
import max.Logger
import max.LongPressListener
import max.ClickHandler6
import max.ScreenName
import androidx.core.widget.addTextChangedListener
import max.TtsDialerKeyListener
import max.FragmentViewBindingDelegate
import max.ViewBindingHolder
import max.VoicemailLongClickListener
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DialerFragment : BaseFragment() {
    lateinit var viewModel: CallHelper
    private lateinit var callOrTransferHelper: CallOrTransferHelper

    private var toneGenerator: ToneGenerator? = null // to make the number buttons beep
    private var dtmfToneEnabled: Boolean = false // is the beeping enabled in the Android settings
    private var dialUri: Uri? = null // number to auto-populate the dialler with, from a calling intent
    private lateinit var displayMetrics: DisplayMetrics // Metrics of the default display
    private var backPressed: Boolean = false // set when the dialer should be closed on resume
    private lateinit var intent: Intent // The intent that has launched this fragment

    override fun onParentReady(activity: FragmentActivity) {
        activity.addMenuProvider(DialerMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private val binding by FragmentViewBindingDelegate(this, DialerFragmentBinding::bind)

    val contactFieldDecoder: ContactFieldDecoder by inject()

    companion object {
        @JvmField val log = Logger(DialerFragment::class.java)

        /** [log], under the name the number field's text watcher (DispatchLambda kind 4) uses. */
        @JvmField val LOG: Logger = log
    }

    /** The fragment's views; only while it has a view. */
    fun binding(): DialerFragmentBinding = binding

    fun resources(): android.content.res.Resources = resources

    /** The call and add buttons follow the number field (on each change of its text). */
    fun refreshCallButton() = updateButtonStates()

    /** The number field's cursor hides once the selection sits at the end of the number. */
    fun refreshClearButton() = updateCursorVisibility()

    // The number buttons' onClickListener handles 2 roles:
    // - adding the corresponding digit to the number field
    // - if dtmf beeping is enabled, beeping.
    inner class NumberButtonListener(private val digit: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            log.trace("Clicked number button")
            // KEYCODE_0 is 7 and the digit key codes run consecutively, so digit 5 gives 12
            // (KEYCODE_5). The star (10) and hash (11) buttons give 17 and 18, which are
            // KEYCODE_STAR and KEYCODE_POUND.
            pressKey(v, digit + KeyEvent.KEYCODE_0)
            binding.callButton.rootView.isPressed = false // Make sure the call button isn't still highlighted from a long-press
            if (dtmfToneEnabled) {
                // The DTMF tone constants share the same numbering: 0 to 9 are the digits, 10 is
                // star and 11 is pound. The tone lasts 100 ms.
                toneGenerator?.startTone(digit, 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on configuration change, so onCreate and the
        // immediate call below run once.
        setRetainInstance(true)

        // Store the view model and call helper for future use, qualified by the parent activity
        viewModel = get(CallingModule.qualifierFor(parentActivity))
        callOrTransferHelper = get(CallingModule.qualifierFor(parentActivity)) { parametersOf(parentActivity) }

        // Saving the original intent
        intent = parentActivity.getIntent()
        // Getting the dial Uri
        dialUri = intent.getData()
        dialUri?.apply {
            // The extra is left in place here because onCreateView reads it again to close the
            // activity, and only removes it there.
            if (intent.getBooleanExtra("make_immediate_call", false)) {
                // For "tel:123" this is "123".
                val numberToDial = schemeSpecificPart
                // dialUri still holds the Uri because it was read before the data was cleared.
                intent.setData(null)
                log.write(4, "Make immediate call to ${LogRedactor.redactValue(numberToDial)}")
                callOrTransferHelper.makeCall(
                        numberToDial,
                        false,
                        null,
                        CallContext(
                                numberToDial,
                                null,
                                ScreenName.KEYPAD_DIALER,
                                "DIALER",
                                this@DialerFragment,
                                false,
                        )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // First check if we had originally set the intent to make an immediate call
        if (intent.getBooleanExtra("make_immediate_call", false)) {
            // We only want to do this the first time, so clear the flag.
            intent.removeExtra("make_immediate_call")

            // Remove this fragment and close the activity.
            parentActivity.getSupportFragmentManager().apply {
                // After an immediate call this screen is never shown: the fragment is removed and
                // the activity finished.
                beginTransaction()
                    .remove(this@DialerFragment)
                    .commit()
            }
            parentActivity.finish()
        }

        // Inflate the layout for this fragment
        return DialerFragmentBinding.bind(inflater.inflate(R.layout.dialer_fragment, container, false)).rootView
    }

    override fun onDestroy() {
        // Releases the tone generator's native resources; it is rebuilt in onViewCreated.
        toneGenerator?.release()
        toneGenerator = null
        super.onDestroy()
    }

    /**
     * The key goes through the field's key listener, set in onViewCreated, so on-screen buttons
     * take the same path as a hardware key.
     */
    fun pressKey(view: View, keyCode: Int): ViewBindingHolder {
        // We want to emulate pressing the actual key, so the listeners attached to it also get activated.
        val deleteButton = binding.deleteButton // main number field
        val input = deleteButton.inputView as EditText // the editext holding the number field

        // Give haptic feedback for the touch
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Simulate a key press on the number field
        input.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        return deleteButton
    }

    private fun setupButton(
            buttonNumber: Int,
            buttonFragment: DialerButtonViewHolder,
            digitText: Int,
            alphaText: Int,
            digitTextAccessibilityMeaning: Int?,
    ) {
        // Populate text and spoken descriptions for buttons, hiding/showing as needed
        val buttonNumberView = buttonFragment.dialerButtonNumber
        val buttonAlphaView = buttonFragment.dialerButtonText
        buttonNumberView.text = this.getString(digitText)
        digitTextAccessibilityMeaning?.also {
            // Updating the accessibility text to match what it sees.
            buttonFragment.dialerButtonNumber.contentDescription = this.getString(it)
        }
        val alphaField = this.getString(alphaText)

        // An empty letters string hides the letters row.
        if (alphaField.isNotEmpty()) {
            buttonAlphaView.text = alphaField

            // Have the letters read out one at a time.
            val s: CharSequence = buttonAlphaView.text
            // joinToString separates with ", ", so "ABC" becomes "A, B, C".
            val spokenLetters = s.asIterable().joinToString()
            buttonAlphaView.contentDescription = spokenLetters
        } else {
            buttonAlphaView.visibility = View.GONE
        }

        // Button 1 is special - it shows the voicemail icon instead of letters
        if (buttonNumber == 1) {
            // The letters are hidden for button 1 whatever its string holds.
            buttonAlphaView.visibility = View.GONE
            val accessNumber = AppPrefs.getString2("access number")
            // Only display the voicemail icon if there is an access number.
            val voicemailView = buttonFragment.vmIcon
            // Both a null and an empty access number hide the icon.
            if (accessNumber.isNullOrEmpty()) {
                voicemailView.visibility = View.GONE
                log.write(4, "no vm number - hide icon")
            } else {
                voicemailView.visibility = View.VISIBLE
            }
        }

        // buttonNumber doubles as the digit, so 10 and 11 map to the star and pound key codes and
        // tones.
        buttonFragment.rootView.setOnClickListener(NumberButtonListener(buttonNumber))
    }

    private fun updateButtonStates() {
        // Whenever the number field changes, make sure the delete button and add button are only visible and active when there is something in the number field
        val zs = binding
        val deleteButton = zs.deleteButton
        val addButton = zs.addButton.rootView
        val callButton = zs.callButton.rootView
        val input = deleteButton.inputView as EditText
        val isNonEmpty = input.length() > 0
        // INVISIBLE keeps the buttons' layout space, so the keypad does not shift as the field
        // fills or empties.
        addButton.visibility = if (isNonEmpty) View.VISIBLE else View.INVISIBLE
        addButton.isEnabled = isNonEmpty
        callButton.visibility = if (isNonEmpty) View.VISIBLE else View.INVISIBLE
        callButton.isEnabled = isNonEmpty
    }

    private fun updateCursorVisibility() {
        val numberField = binding.deleteButton
        val input = numberField.inputView as EditText
        val length = input.length()
        val chStart = input.selectionStart
        val chEnd = input.selectionEnd

        // The cursor is hidden only when the selection is collapsed at the end of the text. It is
        // never made visible again here.
        if (length == input.selectionStart && length == input.selectionEnd)
            input.isCursorVisible = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            when (resultCode) {
                // Any other result code, including RESULT_OK (-1) and RESULT_CANCELED (0), marks
                // the dialer to close on resume.
                1 -> binding.buttons.rootView.isEnabled = true
                else -> backPressed = true // Close the dialer when it is resumed
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // The bottom navigation is hidden while the dialer is resumed and restored here.
        if (LayoutUtils.usesBottomNavigation(requireContext())) {
            ((requireActivity() as? MainActivity)?.bottomNavigation ?: (requireActivity() as AddCallActivity).binding.bottomNav).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        // If the dialer should be closed, emulate the back key.
        if (backPressed) {
            // This runs before the settings read and the field reset below.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        try {
            // A value of 1 means tones are on.
            dtmfToneEnabled = Settings.System.getInt(parentActivity.contentResolver, Settings.System.DTMF_TONE_WHEN_DIALING) == 1
        } catch (ex: Settings.SettingNotFoundException) {
            // Use the default value of true.
            dtmfToneEnabled = true
        }
        // reset buttons/fields to default states
        binding.buttons.rootView.isEnabled = true

        val numberField = binding.deleteButton
        // With no selected option the label keeps its previous text.
        engine.state?.also { type ->
            contactFieldDecoder.setAccount(FeatureFlags.currentAccountId().toString())
            val mobileOnly = CallingMode.instance().mobileOnly
            // A mobile-only client shows the fallback option as VoIP.
            val optionText = if (mobileOnly && type == ListOption.MOBILE_FALLBACK) {
                ListOption.VOIP
            } else {
                type
            }
            numberField.labelView.text = optionText.label(parentActivity)
        }

        super.onResume()

        updateCursorVisibility()

        if (LayoutUtils.usesBottomNavigation(requireContext())) {
            ((requireActivity() as? MainActivity)?.bottomNavigation ?: (requireActivity() as AddCallActivity).binding.bottomNav).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The number field has its own keypad, so keep the soft keyboard hidden
        super.onViewCreated(view, savedInstanceState)
        // Focus moves to the root view before the soft keyboard is hidden.
        view.requestFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val zs = binding
        val deleteButton = zs.deleteButton
        val input = deleteButton.inputView

        // Use the dialer key listener instead of the soft keyboard
        (input as EditText).apply {
            // Focusing the field must not raise the soft keyboard; the on-screen keypad feeds it
            // through the key listener.
            setShowSoftInputOnFocus(false)
            keyListener = TtsDialerKeyListener(deleteButton)
            addTextChangedListener(afterTextChanged = { DispatchLambda(this@DialerFragment, 4).invoke(it) })
            setOnClickListener(ClickHandler6(deleteButton, 7))
        }

        input.setOnLongClickListener(ClearEditFieldLongClickListener(deleteButton))
        input.setOnEditorActionListener(DialerKeypadEditorActionListener())

        // Get the metrics of the default display
        displayMetrics = DisplayMetrics()
        parentActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Make a reference to the keypad containing the various buttons - not necessary, purely for readability
        val dialerView = binding.dialerView

        // Set up the functionality of the onscreen buttons.

        val b1 = dialerView.button1
        setupButton(1, b1, R.string.dialer_1_button_number, R.string.dialer_1_button_text, null)
        setupButton(2, dialerView.button2, R.string.dialer_2_button_number, R.string.dialer_2_button_text, null)
        setupButton(3, dialerView.button3, R.string.dialer_3_button_number, R.string.dialer_3_button_text, null)
        setupButton(4, dialerView.button4, R.string.dialer_4_button_number, R.string.dialer_4_button_text, null)
        setupButton(5, dialerView.button5, R.string.dialer_5_button_number, R.string.dialer_5_button_text, null)
        setupButton(6, dialerView.button6, R.string.dialer_6_button_number, R.string.dialer_6_button_text, null)
        setupButton(7, dialerView.button7, R.string.dialer_7_button_number, R.string.dialer_7_button_text, null)
        setupButton(8, dialerView.button8, R.string.dialer_8_button_number, R.string.dialer_8_button_text, null)
        setupButton(9, dialerView.button9, R.string.dialer_9_button_number, R.string.dialer_9_button_text, null)
        val b0 = dialerView.button0
        setupButton(0, b0, R.string.dialer_0_button_number, R.string.dialer_0_button_text, null)
        val buttonStar = dialerView.buttonStar
        // Star has a separate displayed string and a spoken meaning for accessibility.
        setupButton(10, buttonStar, R.string.dialer_star_button_number_displayed, R.string.dialer_star_button_text, R.string.dialer_star_button_number)
        val buttonHash = dialerView.buttonHash
        setupButton(11, buttonHash, R.string.dialer_hash_button_number, R.string.dialer_hash_button_text, null)

        val buttons = zs.buttons
        val callButton = zs.callButton
        val addButton = zs.addButton
        b0.rootView.setOnLongClickListener(CallLongClickListener(this@DialerFragment))
        b1.rootView.setOnLongClickListener(VoicemailLongClickListener(this@DialerFragment, binding))
        buttonStar.rootView.setOnLongClickListener(CallLongPressListener(this@DialerFragment))
        buttonHash.rootView.setOnLongClickListener(LongPressListener(this@DialerFragment))
        val num = buttons.rootView
        // The button row stays disabled during setup and is enabled once the tel Uri has been
        // handled.
        num.isEnabled = false
        num.setOnClickListener(ButtonsClickListener(deleteButton, zs, this@DialerFragment, 0))
        val callButtonView = callButton.rootView
        callButtonView.setOnClickListener(ClickHandler7(this@DialerFragment, 4))
        callButtonView.setOnLongClickListener(ClearDeleteLongClickListener(zs))
        updateButtonStates()
        val addButtonView = addButton.rootView
        addButtonView.isEnabled = false
        addButtonView.setOnClickListener(ButtonsClickListener(deleteButton, zs, this@DialerFragment, 1))

        // Check if number was passed by 'tel' Uri
        dialUri?.apply {
            // Pre-populate dialer with number from intent
            if (scheme == "tel" && input.length() == 0) {
                val number = schemeSpecificPart
                log.write(4, "Dialer pre-populated with number from intent ${LogRedactor.redactValue(number)}")
                // The TTS span makes screen readers read the number as a phone number.
                input.setText(PhoneNumberUtils.createTtsSpannable(number))
                // This puts the cursor at the end so further digits append.
                input.setSelection(input.length())
                updateButtonStates()

                // Clear the data so the number is only used once
                intent.setData(null)
            }
        }

        buttons.rootView.isEnabled = true
        addButtonView.isEnabled = true

        // No tone generator is created while the monkey test tool drives the UI.
        if (!ActivityManager.isUserAMonkey()) {
            // Establish the tone generator to generate the tones when the number buttons are pressed.
            // If we can't get a tone generator then don't do tones.
            toneGenerator?.release()
            toneGenerator = try {
                // 100 is the top of the 0 to 100 volume range. The constructor throws a
                // RuntimeException when no generator is available.
                ToneGenerator(AudioManager.STREAM_DTMF, 100)
            } catch (re: RuntimeException) {
                log.error("Failed to get a tone generator", re)
                null
            }
        }
    }

    class EmptyDialerDialog : KoinDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            super.onCreateDialog(savedInstanceState)
            val builder = AlertDialog.Builder(requireActivity()).apply {
                setTitle(R.string.dialer_empty_dialer_title)
                setMessage(R.string.dialer_empty_dialer_description)
                // This is the dialog's only button.
                setPositiveButton(R.string.global_OK, null)
            }
            return builder.create()
        }
    }
}
