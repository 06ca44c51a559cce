package com.cysadex.login.frontend

import com.cysadex.global.frontend.BrandingResources
import max.Analytics
import max.BaseActivity2
import max.FeatureFlag2
import max.PermissionCallback
import max.PermissionRequestManager
import max.PermissionType
import max.ScreenName
import org.koin.core.component.get

/**
 * Base of the screens before the main UI (splash, landing page, ...). Each is one [Step] of the
 * flow; [startNextScreen] moves on to the screen after it.
 */
abstract class LoginFlowActivity(val step: Step) : BaseActivity2(), PermissionCallback {

    enum class Step {
        SPLASHSCREEN,
        LANDING_PAGE,
        LOGIN,
        POST_CDAP,
        EMERGENCY_CALLING,
        TUTORIAL,
        BUSINESS_SIM
    }

    /** The main UI tab that the launch asked for, if any. */
    var requestedTab: FeatureFlag2? = null

    /** This screen, for analytics and permission requests. */
    open val screenName: ScreenName? = null

    /** Called once every permission asked for by [checkAndRequestPermissions] is granted. */
    open fun handleGrantedPermissions() {
    }

    /** Enables or disables the screen's buttons while permissions are being asked for. */
    open fun setClickable(clickable: Boolean) {
    }

    fun analytics(): Analytics = get()

    fun brandingResources() = BrandingResources(this)

    /**
     * Asks for the permission groups not yet granted, through the platform's permission dialog.
     * The answers come back through onRequestPermissionsResult.
     */
    fun checkAndRequestPermissions(manager: PermissionRequestManager) {
        setClickable(false)
        PermissionRequestManager.requestGroups(manager, this, PermissionType.allGroups(), PermissionType.otherGroups(), 8)
    }

    /** The answer to [checkAndRequestPermissions]: moves on once granted, else lets the user try again. */
    override fun onPermissionsGranted(granted: Boolean) {
        if (granted) {
            handleGrantedPermissions()
        } else {
            setClickable(true)
        }
    }

    fun startNextScreen() {
        get<LoginStateHolder>().continueLogin(this, step, requestedTab)
    }
}
