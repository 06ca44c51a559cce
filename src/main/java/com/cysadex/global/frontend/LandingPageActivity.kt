/*
 * Landing screen of the login flow whose only action is the login button. A click starts the next
 * screen when every permission is granted, and otherwise asks for the missing ones. Permission
 * results are passed to PermissionRequestManager.handleResult, and handleGrantedPermissions goes
 * back through the same onLoginClicked path. clickedViewId remembers the clicked view so that this
 * second pass still matches the login button. The layout is bound by hand, and the logo comes from
 * the branding resources with a bundled fallback.
 */
package com.cysadex.global.frontend

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.frontend.LoginFlowActivity
import max.Logger2
import max.LoginServiceBinding
import max.PermissionRequestManager
import max.ScreenName
import max.ViewUtils
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Landing Page
 */
class LandingPageActivity() :
    LoginFlowActivity(LoginFlowActivity.Step.LANDING_PAGE), View.OnClickListener {

    /**
     * Id of the last clicked view. It stays 0 until a click, so onLoginClicked does nothing if it
     * is reached before the login button is pressed.
     */
    private var clickedViewId: Int = 0

    companion object {
        private val LOG = Logger2(LandingPageActivity::class.java)
    }

    private val binding: LoginServiceBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The layout is bound by hand. A missing button or logo fails fast with a
        // NullPointerException naming the resource, and a root that is not a LinearLayout makes
        // the cast throw.
        val rootView = layoutInflater.inflate(R.layout.landing_page, null, false)
        val loginButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.loginButton) ?: run {
            val missingId = rootView.resources.getResourceName(R.id.loginButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val logo = ViewBindings.findChildViewById<ImageView>(rootView, R.id.serviceProviderLogo) ?: run {
            val missingId = rootView.resources.getResourceName(R.id.serviceProviderLogo)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        LoginServiceBinding(rootView as LinearLayout, loginButton, logo)
    }

    /**
     * Koin resolves this when the activity is constructed, before onCreate, with the activity
     * passed as both parameters.
     */
    private val viewModel: PermissionRequestManager = get { parametersOf(this, this) }

    override val screenName: ScreenName = ScreenName.LANDING

    override fun handleGrantedPermissions() {
        LOG.log(Log.INFO, "All permissions have been granted. Progressing to the next activity")

        onLoginClicked()
    }

    override fun setClickable(clickable: Boolean) {

        LOG.log(Log.INFO, "Buttons now clickable: $clickable")
        val binding = binding
        LOG.log(Log.INFO, "Set buttons as clickable: $clickable")
        // Only the login button is toggled because it is the sole clickable control bound here.
        binding.loginButton.isClickable = clickable
    }

    /**
     * Invokes login chain via either automatically granted all permissions or manually accepted
     * all permissions
     */
    fun onLoginClicked() {
        // handleGrantedPermissions calls this with no view, so it relies on the id stored by the
        // earlier onClick.
        if (clickedViewId == R.id.loginButton) {
            LOG.logAction("Clicked 'Login'")
            if (viewModel.areAllPermissionsGranted()) {
                startNextScreen()
                // Returning here skips the permission request when nothing is missing.
                return
            }

            // check and request the missing permissions
            checkAndRequestPermissions(viewModel)
        }
    }

    override fun onClick(view: View) {
        clickedViewId = view.id
        onLoginClicked()
    }

    /**
    * Sets the view that this Activity uses whenever the app is in
    * the 'Landing page' screen.
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val localBinding = binding
        // The drawable is looked up by name, and a null result selects the bundled playstore
        // drawable below.
        val serviceIcon = brandingResources().findDrawable("landing_page_icon")

        if (serviceIcon != null) {

            LOG.log(Log.INFO, "Found landing_page_icon")
            localBinding.serviceProviderLogo.setImageDrawable(serviceIcon)

        } else {

            LOG.log(Log.INFO, "No landing_page_icon, use playstore icon")
            localBinding.serviceProviderLogo.setImageDrawable(getDrawable(R.drawable.playstore))
        }

        val loginButton = binding.loginButton
        loginButton.setOnClickListener(this)

        // Colour the button's focus highlight
        ViewUtils.setFocusHighlight(loginButton, R.color.white, R.color.accessibility_meeting_card)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permissions and grant codes are only formatted for the log here. handleResult then
        // decides the next step for this screen.
        LOG.log(Log.INFO, "Permissions " + PermissionRequestManager.formatResults(permissions, grantResults))

        PermissionRequestManager.handleResult(viewModel, screenName)

    }
}
