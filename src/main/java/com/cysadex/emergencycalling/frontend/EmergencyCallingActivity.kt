/*
 * Screen that explains emergency location access and asks for the location permission. onCreate
 * marks the screen as displayed, sets up the LocationPermissions helper, and wires the button and
 * back press; each onResume relabels the button and requests permission again. Permission results
 * reach the helper through onRequestPermissionsResult or through its settings launcher, which
 * calls onPermissionResult. Every exit goes through dismissScreen, which records the screen as
 * shown, resumes the login flow when started during app initialization, and finishes.
 */
package com.cysadex.emergencycalling.frontend

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.frontend.LoginFlowActivity
import com.cysadex.login.frontend.LoginStateHolder
import io.sentry.android.core.n
import io.sentry.android.replay.capture.b0
import max.BackPressHandler
import max.BaseInjectActivity
import max.EmergencyCallSettings
import max.EmergencyCallingActivityBinding
import max.LocationPermissions
import max.Logger3
import max.PermissionRequestManager
import max.PermissionType
import max.PermissionResultListener
import androidx.activity.result.contract.ActivityResultContracts
import max.ScreenName
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EmergencyCallingActivity : BaseInjectActivity(), PermissionResultListener {
    /**
     * Built on first use from the main thread only, hence no locking. A missing button or title
     * throws NullPointerException naming the view ID, though the title is only checked and not
     * kept in the binding.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.emergency_calling_activity, null, false)
        val requestButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.requestPermissionButton)
        if (requestButton == null) {
            val name = root.resources.getResourceName(R.id.requestPermissionButton)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
        if (title == null) {
            val name = root.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $name")
        }
        EmergencyCallingActivityBinding(root as ConstraintLayout, requestButton)
    }
    private val preferences: EmergencyCallSettings by inject()

    /**
     * Resolved through Koin while the activity is constructed, with this activity passed as both
     * parameters.
     */
    private val permissionManager: PermissionRequestManager = get { parametersOf(this, this) }

    override val screen = ScreenName.EDUCATION_EMERGENCY_LOCATION_PERMISSION

    lateinit var locationPermissionsHelper: LocationPermissions
    private var appInitialization = false

    fun getTrackedScreen(): ScreenName = screen

    fun dismissScreen() {
        with(preferences) {
            putBoolean("emergency_call_screen_already_shown", true)
            putBoolean("emergency_call_screen_currently_displayed", false)
        }
        if (appInitialization) {
            get<LoginStateHolder>().continueLogin(this, LoginFlowActivity.Step.EMERGENCY_CALLING)
        }
        finish()
    }

    override fun onPermissionResult(isGranted: Boolean) {
        // A denied result does nothing, leaving the screen up.
        if (isGranted) {
            preferences.lookupLocationForReason(5)
            dismissScreen()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        preferences.putBoolean("emergency_call_screen_currently_displayed", true)
        val helper = get<LocationPermissions> { parametersOf(this, permissionManager) }
        locationPermissionsHelper = helper
        helper.pendingAction = { dismissScreen() }
        val onResult = { isGranted: Boolean -> onPermissionResult(isGranted) }
        // registerForActivityResult has to be called before the activity is started, which is why
        // this happens in onCreate.
        helper.settingsLauncher = helper.activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), n(helper, onResult))

        // The button dismisses the screen whatever its label says; the permission request itself
        // is issued from onResume.
        viewBinding.requestPermissionButton.setOnClickListener {
            dismissScreen()
        }

        appInitialization = intent.getBooleanExtra("IsAppInitialization", false)
        BackPressHandler.register(this) { dismissScreen() }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        b0.i("Permissions ", PermissionRequestManager.formatResults(permissions, grantResults), LOG)

        // locationPermissionsHelper is lateinit and set in onCreate, which runs before any
        // permission result can reach this activity.
        locationPermissionsHelper.onPermissionResult(grantResults, screen)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.requestPermissionButton.text = if (permissionManager.hasLocationPermission()) {
            getString(R.string.emergency_calling_page_continue_button)
        } else {
            getString(R.string.emergency_calling_page_request_permission_button)
        }
        // Called on every resume, including the return from the system permission dialog.
        permissionManager.requestPermission(PermissionType.LOCATION)
    }

    companion object {
        @JvmField val LOG = Logger3(EmergencyCallingActivity::class.java)
    }
}
