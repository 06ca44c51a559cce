package max

import android.content.Context
import android.text.Editable
import androidx.core.widget.doAfterTextChanged
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.TextKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.pjsip.PPSData
import org.koin.core.component.get

class LoginScreenFragment : BaseFragment() {

    val binding by FragmentViewBindingDelegate(this, LoginScreenBindingFunction)

    private var progressDialog: PleaseWaitDialogFragment? = null
    val imFrontend by lazy { get<ImFrontend>() }
    val imSettings by lazy { get<ImAccount>() }
    private val accountSettings: OpenIdProviderSettings by lazy { get() }

    private lateinit var loginResultReceiver: LoginResultReceiver

    private var ppsData: PPSData? = null
    private var imEnforceDomain = false

    /** Set at the first pause: a login result sent while paused is not received here. */
    private var pausedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ppsData = get<PpsStore>().ppsData
        imEnforceDomain = ppsData?.imEnforceDomain ?: false
        loginResultReceiver = LoginResultReceiver()
        val addressSet = ImAccount.getAddress(imSettings).isNotEmpty()

        // Only when provisioned through CommPortal and no address is stored does login start
        // without user input.
        if (imFrontend.isCommPortalProvisioned() && !addressSet) {
            LOG.log(Log.INFO, "Show Sign In Progress Dialog")
            val newFragment: DialogFragment = PleaseWaitDialogFragment()
            progressDialog = newFragment as PleaseWaitDialogFragment
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            // Any dialog tagged "dialog" is removed in the same transaction, so at most one dialog
            // holds that tag at a time.
            val prev: Fragment? = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            newFragment.show(fragmentTransaction, "dialog")

            val intent = Intent(requireContext(), AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.IM_LOGIN"
            // false marks this as an automatic login; signIn sends true for user-driven ones.
            intent.putExtra("user driven login", false)
            requireContext().startService(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ChatLoginBinding.bind(inflater.inflate(R.layout.chat_login_screen, container, false)).root
    }

    override fun onPause() {
        super.onPause()

        // Paired with register in onResume. Login results sent while the fragment is paused are
        // not received here.
        loginResultReceiver.unregister()
        pausedOnce = true
    }

    override fun onResume() {
        super.onResume()

        // Register for the IM login result.
        loginResultReceiver.register()

        // If a progress dialog is left from a login request made before a pause, whose result may
        // have come while paused, clear it. The first resume keeps the automatic login's dialog.
        progressDialog?.takeIf { pausedOnce }?.let { dialog ->
            LOG.log(Log.INFO, "Hide Sign In Progress Dialog")
            // The dialog from a login started before a pause is removed on every later resume,
            // even if its result never arrived.
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(dialog)
            fragmentTransaction.commit()
        }

        // Set the state of the Sign In button based on what fields are populated in
        // the form.
        updateSignInButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds one entry only when nothing else was saved, so the saved state is never empty.
        if (outState.isEmpty) {
            outState.putBoolean("bug:fix", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //If the client has turned off persisting the password on login, then we need to remove the password
        //we might have stored from a previous login
        if (!AppPrefs.preferences.getBoolean("remember IM password", true)) {
            imSettings.credentials.remove("im_password", true)
        }

        val d = binding
        val rememberMeCheckbox = d.rememberPasswordCheckbox
        val signInShowOrHideBinding = d.signInShowOrHide
        val introTextView = d.introTextView
        val communicatorPortalLayout = d.communicatorPortalLayout
        val poweredByBinding = d.poweredByLayout
        val addressInputLayout = d.addressInputLayout
        val imPasswordBinding = d.passwordInputLayout

        with(d){
            // Stores the choice (ClickListener kind 3).
            rememberMeCheckbox.setOnClickListener(ClickListener(3, d, this@LoginScreenFragment))

            signInButton.apply {
                val stringOverrides = ResourceOverrides.stringOverrides
                setText(
                    stringOverrides?.get(R.string.chat_submit_button, R.string.chat_submit_button)
                        ?: R.string.chat_submit_button
                )
                setOnClickListener { signIn("Sign In") }
            }
            poweredByBinding.visibility = View.VISIBLE


            communicatorPortalLayout.root.setOnClickListener {
            }

            // If the server enforces the domain, the address is not entered as a full email address
            var imAddressType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            addressInputLayout.hint = getString(R.string.chat_address_placeholder)

            // With an enforced domain the email variation is dropped, because the user types only
            // the part before "@".
            if (imEnforceDomain) {
                imAddressType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }

            addressInputLayout.editText?.apply {
                inputType = imAddressType
                keyListener = TextKeyListener.getInstance()
                doAfterTextChanged(textWatcher)
            }

            // If the app has been provisioned with a Cloudcomms instance, hide all the provisioning UI
            if (ImFrontend.isCommPortal(ppsData)) {
                imPasswordBinding.visibility = View.INVISIBLE
                addressInputLayout.visibility = View.INVISIBLE
                d.rememberPasswordCheckbox.visibility = View.INVISIBLE
                d.signInButton.visibility = View.INVISIBLE
                d.poweredByLayout.visibility = View.INVISIBLE
                d.introTextView.visibility = View.INVISIBLE
                signInShowOrHideBinding.root.visibility = View.GONE

                // Show the read-only Comm Portal Panel
                communicatorPortalLayout.communicatorPortalPanel.visibility = View.VISIBLE
                communicatorPortalLayout.root.visibility = View.VISIBLE

            } else {
                introTextView.setText(R.string.chat_intro_text)
            }

            //Prefill the address field

            addressInputLayout.editText!!.setText(
                ImAccount.getAddress(imSettings)
            )
            //If we are remembering that password prefill it
            val rememberPassword = AppPrefs.preferences.getBoolean("remember IM password", true)
            if (rememberPassword) {
                // A missing password is shown as empty text.
                val password = imSettings.credentials.getPreferences(true).getString("im_password", "")
                imPasswordBinding.setSavedPassword(password ?: "")
            }

            // Make sure the checkbox is drawn in its current state
            if (this@LoginScreenFragment.view != null) {
                rememberMeCheckbox.isChecked = rememberPassword
                requireView().jumpDrawablesToCurrentState()
            }

            // Connect up editor field so we can enable/disable the button depending on whether
            // it contains any text
            imPasswordBinding.editText!!.doAfterTextChanged(textWatcher)
            updateSignInButton()

            // Enable the sign-in button to act as the editor when pressed for the password field
            imPasswordBinding.editText!!.setOnEditorActionListener { _,id,_ ->
                if (id == EditorInfo.IME_ACTION_GO) {
                    signIn("IME option")
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Runs after the portal branch, so these stay hidden in both layouts.
            signInShowOrHideBinding.root.visibility = View.GONE
            arrayOf(
                d.googleChatButton,
                d.o365ChatButton,
                d.continueWithoutChattingTextView,
                d.signInOr,
                d.termsTextViewId,
                d.poweredByTextView
            ).forEach { it.visibility = View.GONE }
            d.clientIcon.visibility = View.GONE

        }
    }

    /**
     * Enable or disable the sign in button based on whether the entry fields are populated.
     */
    fun updateSignInButton(): ChatLoginBinding = binding.apply {
        // && binds tighter than ||, so this is portal OR (address AND password). With a portal the
        // button is always enabled. Otherwise "a" with an empty password stays disabled.
        signInButton.isEnabled = ImFrontend.isCommPortal(ppsData) ||
                addressInputLayout.editText!!.text.length > 0 && passwordInputLayout.editText!!.text.length > 0
    }

    /**
     * Initialised at construction, before onViewCreated attaches it to both fields.
     */
    private val textWatcher: (Editable?) -> Unit = { updateSignInButton() }

    inner class LoginResultReceiver : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.im.result.LOGIN") {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.cysadex.cp.DTAC_16383.im.result.LOGIN" == intent.action) {
                if (intent.hasExtra("login result")) {
                    // as? yields null for a missing or non-Result value. Null takes the failure
                    // branch and is logged with LoginFailureReason.Unspecified.
                    val result = intent.extras!!.getSerializable("login result") as? Result
                    val activity = requireActivity()

                    if (result == Result.SUCCESS) {
                        LOG.log(Log.INFO, "Successfully signed in to IM")

                        val eventLogger = eventBus
                        val rememberMeChecked = binding.rememberPasswordCheckbox.isChecked

                        // 2 when no provider is logged in, 1 otherwise; the value is passed to
                        // ssoIdpName.
                        val checkTelemetry = {
                            val loggedIn = accountSettings.loggedInProvider
                            if (loggedIn == null) 2 else 1
                        }()
                        eventLogger.logEvent(
                            "User - IM - Log in",
                            mapOf(
                                "Result" to "Success",
                                "Remember password" to DiagnosticUtils.yesNo(rememberMeChecked),
                                "SSO IDP" to SsoIdpType.toName(checkTelemetry)
                            )
                        )

                        eventBus.track("IM sign in")

                        get<LatestEventTimeRepository>().setTime(
                            "CHAT_LOGIN_TIME",
                            System.currentTimeMillis()
                        )

                        // Clear the signed out flag
                        AppPrefs.INSTANCE.putBoolean("signed out", false)

                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        // Committed before finish, so the progress dialog is gone when the chat
                        // tab opens.
                        progressDialog?.run {
                            transaction.remove(this)
                            transaction.commit()
                        }

                        // Open the chat tab and close the login screen
                        MainUiLauncher.launchTab(activity, FeatureFlag2.CHAT, 0)
                        activity.finish()

                    } else {
                        // Log in failed
                        LOG.log(Log.WARN, "Error signing in to IM: $result")

                        val eventLogger = eventBus
                        val reason = result?.reason ?: ConnectionFailureReason.GenericFailure.INSTANCE
                        val rememberMeChecked = binding.rememberPasswordCheckbox.isChecked

                        val checkTelemetry = {
                            val loggedIn = accountSettings.loggedInProvider
                            if (loggedIn == null) 2 else 1
                        }()
                        eventLogger.logEvent(
                            "User - IM - Log in",
                            mapOf(
                                "Result" to reason.value,
                                "Remember password" to DiagnosticUtils.yesNo(rememberMeChecked),
                                "SSO IDP" to SsoIdpType.toName(checkTelemetry)
                            )
                        )

                        eventBus.track("IM sign in error")

                        updateSignInButton()

                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()

                        // Removing the progress dialog and showing the error dialog share one
                        // transaction; show commits it.
                        progressDialog?.let {
                            LOG.log(Log.INFO, "Hide Sign In Progress Dialog")
                            transaction.remove(it)
                        }

                        // Show an error dialog with more detailed information.
                        val fragment = LoginFailedDialogFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("ChatLoginResult", result)
                        fragment.arguments = bundle
                        // Request code 0; the error dialog can reach this fragment through its
                        // target.
                        fragment.setTargetFragment(this@LoginScreenFragment, 0)
                        fragment.show(transaction, "ChatLoginErrorDialogFragment")
                    }
                }
            }
        }
    }

    fun signIn(method: String) {

        // Hide the keyboard before we launch a sign in process
        InputMethodUtils.hideKeyboardFromActivity(requireActivity())
        // We should never get here if IM is disabled, so if we do, log a message and bail out.
        val isImEnabled: Boolean = imFrontend.initSettings()
        if (!isImEnabled) {
            LOG.logDebug("IM is not enabled when we tried to sign in")
            return
        }
        // Extract the credentials from the entry fields, trimming any whitespace
        var username = binding.addressInputLayout.editText!!.text.toString().trim { it <= ' ' }
        val password = binding.passwordInputLayout.editText!!.text.toString()

        LOG.logInfo("$method: ${LogRedactor.redactValue(username)}")

        // If we are enforcing domain names check that the address matches the domain
        // extracted from the server
        val domain = ppsData?.imDomain
        val addressSuffix = "@${domain}"
        if (!username.contains("@") && imEnforceDomain) {
            username += addressSuffix
        }

        // Check that the username is a valid email address, ending in the enforced domain if required
        if (!imFrontend.isCommPortalProvisioned() &&
            (!EmailValidator.isValidEmail(username) || imEnforceDomain && !username.endsWith(addressSuffix))
        ) {
            // Add the fragment, replacing any dialog already shown.
            val newFragment = InvalidAddressDialog()
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")

            if (prev != null) {
                fragmentTransaction.remove(prev)
            }

            newFragment.show(fragmentTransaction, "dialog")
            return
        }
        // Unless provisioned via CommPortal, save the password and the address for next time.
        if (!imFrontend.isCommPortalProvisioned()) {
            val imCredentials = imSettings.credentials
            imCredentials.putString("im_password", password, true)
            AppPrefs.INSTANCE.putStringIn("im_address", username, true)

        }
        // Stops repeat taps while the request runs. A failed result re-evaluates the button
        // through updateSignInButton.
        binding.signInButton.isEnabled = false
        // Show an IM signin progress dialog.  This dialog will be dismissed once we
        // get a response from the IM login request to indicate in-progress status to
        // the users.
        LOG.log(Log.INFO, "Show Sign In Progress Dialog")

        val newFragment: DialogFragment = PleaseWaitDialogFragment()
        progressDialog = newFragment as PleaseWaitDialogFragment

        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        val prev: Fragment? = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }

        // This call will actually add the fragment
        newFragment.show(fragmentTransaction, "dialog")

        // true marks this as a user-driven login.
        val intent = Intent(context, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.im.IM_LOGIN"
        intent.putExtra("user driven login", true)
        requireContext().startService(intent)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Block screenshots while this tab is visible.
        if (activity != null) {
            // Screenshots are blocked while the menu is visible and allowed again when it is
            // hidden. Nothing happens while detached from an activity.
            if (menuVisible) {
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    companion object {
        @JvmField val LOG = Logger2(LoginScreenFragment::class.java)
    }
}
