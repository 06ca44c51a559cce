/*
 * Shows a form for replacing an expired password and sends the change to the engine. onCreate
 * binds the views, switches the three fields to digit-only entry when PIN and password are synced,
 * and hands the buttons, the enter key and back handling to listener objects. onStart closes the
 * screen whenever the password is no longer expired. setNewPassword checks the three fields
 * locally and, if they pass, passes old and new password to MailboxStore.sendRequest with the
 * activity as ResultListener. The outcome arrives in onComplete, which records the change time,
 * clears the aged flag and cancels the expiry notification, or in onError, which shows a toast.
 */
package com.cysadex.login.changepassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.EngineHost
import com.cysadex.engine.MailboxStore
import com.cysadex.engine.SessionCallbacks
import max.ActionClickListener
import max.ActionInvoker3
import max.AppPrefs
import max.ActionRunner
import max.ButtonVisibilityHelper
import max.ChangePasswordActivityBinding
import max.ClickHandler7
import max.ConnectionFailureReason
import max.ContextMenuTrackingActivity
import max.Logger3
import max.LogoutMenuListener
import max.PasswordEnterKeyListener
import max.PasswordExpiryChecker
import max.ScreenName
import max.ToolbarNavigationListener as ViewClickListener
import max.addBackCallback
import max.setEnabledWithTint as applyEnabledState
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * Activity which allows to change an expired password.
 */

class ChangeExpiredPasswordActivity : ContextMenuTrackingActivity(), SessionCallbacks.ResultListener {

    // Inflates the layout and binds every required view, failing on the first one that is missing
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflating with a null parent and attachToRoot false returns the layout root unattached,
        // so setContentView can attach it later.
        val view = layoutInflater.inflate(R.layout.change_password_activity, null, false)
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names exactly that view.
        var id = R.id.changeExplanationText
        // This view and change_password_container are only checked for presence and are not stored
        // in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.changeExplanationText) != null) {
            id = R.id.changePasswordButton
            val changePasswordButton =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.changePasswordButton)
            if (changePasswordButton != null) {
                id = R.id.change_password_container
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.change_password_container) != null) {
                    id = R.id.confirmPasswordEntryBox
                    val confirmPasswordEntryBox =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.confirmPasswordEntryBox)
                    if (confirmPasswordEntryBox != null) {
                        id = R.id.forgottenDetailsButton
                        val forgottenDetailsButton =
                            ViewBindings.findChildViewById<MaterialButton>(view, R.id.forgottenDetailsButton)
                        if (forgottenDetailsButton != null) {
                            id = R.id.forgottenDetailsText
                            val forgottenDetailsText =
                                ViewBindings.findChildViewById<TextView>(view, R.id.forgottenDetailsText)
                            if (forgottenDetailsText != null) {
                                id = R.id.newPasswordEntryBox
                                val newPasswordEntryBox =
                                    ViewBindings.findChildViewById<TextInputEditText>(view, R.id.newPasswordEntryBox)
                                if (newPasswordEntryBox != null) {
                                    id = R.id.oldPasswordEntryBox
                                    val oldPasswordEntryBox =
                                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.oldPasswordEntryBox)
                                    if (oldPasswordEntryBox != null) {
                                        id = R.id.resetAccountButton
                                        val resetAccountButton =
                                            ViewBindings.findChildViewById<MaterialButton>(view, R.id.resetAccountButton)
                                        if (resetAccountButton != null) {
                                            id = R.id.resetAnotherDeviceButton
                                            val resetAnotherDeviceButton =
                                                ViewBindings.findChildViewById<MaterialButton>(
                                                    view,
                                                    R.id.resetAnotherDeviceButton
                                                )
                                            if (resetAnotherDeviceButton != null) {
                                                id = R.id.toolbar
                                                val toolbar =
                                                    ViewBindings.findChildViewById<MaxToolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with a different root type fails here with a
                                                    // ClassCastException instead of the exception below.
                                                    return@lazy ChangePasswordActivityBinding(
                                                        view as ConstraintLayout,
                                                        changePasswordButton,
                                                        confirmPasswordEntryBox,
                                                        forgottenDetailsButton,
                                                        forgottenDetailsText,
                                                        newPasswordEntryBox,
                                                        oldPasswordEntryBox,
                                                        resetAccountButton,
                                                        resetAnotherDeviceButton,
                                                        toolbar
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
        // getResourceName returns the full package:type/name form, which makes the missing view
        // easy to find in the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Resolved by Koin on first access, not at construction time.
     */
    private val engine: MailboxStore by inject()
    @JvmField val engineHostLazy: Lazy<EngineHost> = inject()
    /**
     * Assigned in onCreate; onCreateOptionsMenu and onStart read it, which works because the
     * lifecycle always runs onCreate before either of them.
     */
    lateinit var passwordExpirationHelper: PasswordExpiryChecker

    override val screen: ScreenName = ScreenName.SET_NEW_PASSWORD
    /**
     * Read from preferences in onCreate with a default of false when the key is absent; true makes
     * all three password fields digit-only.
     */
    private var syncPinAndPassword = false
    /**
     * Only assigned in onCreateOptionsMenu when the password is expired, so reading it in any
     * other case throws.
     */
    private lateinit var logoutButton: MenuItem

    /**
     * Passed to the reset-account button listener in onCreate.
     */
    private val logoutListener = ActionInvoker3(this, 2)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prevent this activity from being screenshotted
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        passwordExpirationHelper = PasswordExpiryChecker(this)

        syncPinAndPassword = AppPrefs.preferences.getBoolean("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", false)

        // First access to binding, which triggers the inflate and view checks above.
        setContentView(binding.root)

        logger.log(Log.INFO, "Change password screen started")
        MaxToolbar.setUp(
            binding.toolbar,
            this, R.string.change_password_activity_title,
            12
        )

        val oldPassword = binding.oldPasswordEntryBox
        val newPassword = binding.newPasswordEntryBox
        val confirmPassword = binding.confirmPasswordEntryBox

        oldPassword.typeface = Typeface.DEFAULT
        newPassword.typeface = Typeface.DEFAULT
        confirmPassword.typeface = Typeface.DEFAULT
        // DigitsKeyListener() without arguments accepts only 0-9, and setRawInputType only changes
        // the keyboard shown (the phone pad) without replacing that listener, so a synced password
        // can only be typed as digits.
        if (syncPinAndPassword) {
            oldPassword.keyListener = DigitsKeyListener()
            oldPassword.setRawInputType(InputType.TYPE_CLASS_PHONE)
            newPassword.keyListener = DigitsKeyListener()
            newPassword.setRawInputType(InputType.TYPE_CLASS_PHONE)
            confirmPassword.keyListener = DigitsKeyListener()
            confirmPassword.setRawInputType(InputType.TYPE_CLASS_PHONE)
        }
        // Pressing enter in the confirm field is handled by PasswordEnterKeyListener, which
        // receives the binding and this activity.
        confirmPassword.setOnKeyListener(PasswordEnterKeyListener(binding, this))

        binding.changePasswordButton.setOnClickListener(ClickHandler7(this, 3))

        ButtonVisibilityHelper.bindSignInButtons(
            this,
            binding.forgottenDetailsButton,
            binding.forgottenDetailsText,
            binding.resetAccountButton
        )

        binding.resetAccountButton.setOnClickListener(ActionClickListener(logoutListener, 5))

        binding.resetAnotherDeviceButton.setOnClickListener(ViewClickListener(this, 4))

        addBackCallback(this, ActionRunner(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (passwordExpirationHelper.isPasswordExpired()) {
            menuInflater.inflate(R.menu.change_password_activity_menu, menu)

            // The item is looked up through binding.toolbar.menu rather than the menu argument.
            // The method returns true in both branches, so the menu is shown even when nothing was
            // inflated.
            logoutButton = binding.toolbar.menu.findItem(R.id.change_password_logout)
            logoutButton.isVisible = true
            logoutButton.applyEnabledState(true, this)

            logoutButton.setOnMenuItemClickListener(
                LogoutMenuListener(this)
            )
            return true
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so coming back after the password
        // stopped counting as expired closes this screen.
        if (!passwordExpirationHelper.isPasswordExpired()) finish()
    }

    /**
     * Attempts to change the user's password to the one provided by the user
     * in the text entry boxes.
     */
    fun setNewPassword() {
        // Reads the lazy delegate once into a local for the rest of the method.
        val binding = binding
        logger.debug("Clicked 'Set New Password'")

        val oldPassword = binding.oldPasswordEntryBox.text.toString()
        val newPassword = binding.newPasswordEntryBox.text.toString()
        val confirmPassword = binding.confirmPasswordEntryBox.text.toString()

        // Checks run in order and the first match wins: with old "a", new "b", confirm "c",
        // NOMATCH is chosen; with all three set to "b", the fields match and IDENTICAL is chosen;
        // any blank field gives BLANK before either.
        val validationErrorMsg: Int = when {
            oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty() ->

                R.string.ERROR_CHANGE_PASSWORD_BLANK

            newPassword != confirmPassword ->
                R.string.ERROR_CHANGE_PASSWORD_NOMATCH

            newPassword == oldPassword ->
                R.string.ERROR_CHANGE_PASSWORD_IDENTICAL

            else -> 0
        }
        // 0 means no error, which works because Android resource IDs are never 0.
        if (validationErrorMsg != 0) {
            val errorMsg = getString(validationErrorMsg)
            logger.log(Log.INFO, "Failed to change user password: ${errorMsg}")
            runOnUiThread { showError(errorMsg) }
        } else {
            val oldPassword = binding.oldPasswordEntryBox.text.toString()
            val newPassword = binding.newPasswordEntryBox.text.toString()
            // The call returns before the result is known; the engine reports back through
            // onComplete or onError on this activity.
            engine.sendRequest(oldPassword, newPassword, this)
        }
    }

    /** Shows why the password was not changed. */
    private fun showError(message: String) {
        // Called through runOnUiThread in both callers, so the toast is created on the main thread
        // whatever thread reported the error.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Called when the password has been changed.
     */
    override fun onComplete() {
        logger.log(Log.INFO, "Password successfully changed")

        runOnUiThread(io.sentry.android.core.b(this, 6))

        // dateParser, settings and notifier below are members of the PasswordExpiryChecker.
        passwordExpirationHelper.apply {
            val date = Date()
            // Record the change time, with a ':' inserted at position 26 of the formatted date
            val changeDate = StringBuilder(dateParser.dateFormat.format(date)).insert(26, ':').toString()
            // The change time is stored as a formatted string, not as a timestamp number.
            settings.putString("PREFERENCE_PASSWORD_CHANGE_DATE", changeDate, false)
            settings.putBoolean("PREFERENCE_PASSWORD_AGED", false)
            notifier.cancelExpiryNotification()
        }
    }

    /**
     * Called when an error occurred while changing the password.
     *
     * @param summary Description of what went wrong
     * @param reason  Further details about the error
     */
    override fun onError(summary: String, reason: ConnectionFailureReason) {
        logger.log(Log.INFO, "Failed to change user password: ${summary}")
        // Only the summary is shown to the user; reason is not used here.
        runOnUiThread { showError(summary) }
    }

    companion object {
        @JvmField
        val logger = Logger3(ChangeExpiredPasswordActivity::class.java)
    }
}
