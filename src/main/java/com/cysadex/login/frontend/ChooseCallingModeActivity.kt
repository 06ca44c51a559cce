/*
 * Hosts the business-SIM setup fragment and applies the calling mode chosen there, either cellular
 * (native voice) or VoIP. onCreate adds the fragment and hands it this activity as hostActivity;
 * the public fields carry the user's choices in, and applyCallingMode acts on them.
 * completeMobilityEducation saves the mobile number and then applies cellular mode. A granted
 * contacts permission arrives through onPermissionsGranted, which turns on contact sharing and
 * then completes the same way. applyCallingMode writes preferences and stores
 * native_voice_enabled. It re-registers the SIP service when the mode changes, then either opens
 * mobile-number entry or continues the login flow, and finishes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cysadex.login.frontend

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.tutorial.frontend.MobileNumberEntryActivity

import max.Analytics
import max.AppPrefs
import max.BaseInjectActivity
import max.CallingModeViewModel3
import max.ActiveAdditionalIdentityRepository
import max.AdditionalIdentitiesRepository
import com.cysadex.engine.KickActions
import max.PermissionCallback
import max.CosManager as FeatureFlags
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger
import max.PermissionRequestManager
import max.PhoneCallHelper
import max.ResourceUpdater
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

// The onboarding view model's stores under the names this screen uses: the active additional
// identity's preferences, the mailbox values, the engine kicks, and the SIMs offered as options.
private val AdditionalIdentitiesRepository.prefs get() = settings
private fun ActiveAdditionalIdentityRepository.reset() = clear()
/**
 * Reads isRegistered, so applyCallingMode's before-and-after comparison rests on whatever that
 * property reports at call time.
 */
private fun CallingModeViewModel3.isNativeVoiceEnabled() = isRegistered
private val CallingModeViewModel3.accountStore get() = engine
private fun com.cysadex.engine.MailboxStore.update(values: ContentValues) = putValues(values)
private val CallingModeViewModel3.flagStore get() = connectionManager
private fun KickActions.setFlag(flags: Long) = kickWithFlags(flags)
private val CallingModeViewModel3.detectedSims get() = options
// The mobility education's analytics, and whether contacts are shared: the contacts permission.
private val ChooseCallingModeActivity.eventLogger: Analytics get() = GlobalContext.get().get()
private fun PermissionRequestManager.getStatus() = hasContactsPermission()
// Cellular calling is offered only on a device that can place phone calls.
private fun PhoneCallHelper.isAvailable() = hasTelephony()
// Leaving cellular calling asks for the mobile number where the class of service lets calls move
// to the mobile's dialler. (Guess: FeatureFlags is the module's CosManager.)
private fun FeatureFlags.isEnabled() = isDialerAllowed()

class ChooseCallingModeActivity : BaseInjectActivity(),
    PermissionCallback {

    // Saved by completeMobilityEducation as mobilenumber and, for an additional identity, as
    // ACTIVE_ADDITIONAL_IDENTITY; a null value is passed on as is.
    var mobileNumber: String? = null
    // When true, completing saves the number as the active additional identity, and choosing
    // cellular also kicks the engine with a flag.
    var additionalIdentity: Boolean = false
    // Read from the LaunchedFromSettings extra in onCreate; it shows the fragment's back button
    // and skips both the IsAppInitialization extra and the login continuation.
    var launchedFromSettings: Boolean = false
    /** Whether the user has more than one persona (set by ConfigureBusinessSimFragment). */
    var hasMultiplePersonas: Boolean = false

    /** The ways the app can place the user's calls. */
    enum class CallingModes { CELLULAR, VOIP }

    // Resolved in init with this activity passed twice as injection parameters;
    // onRequestPermissionsResult hands results back to it.
    val permissionManager: PermissionRequestManager

    init {
        // Resolve from this component's own scope if it has one, else from the root scope
        val scope = if ((this as Any) is KoinScopeComponent) {
            (this as KoinScopeComponent).scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope as Scope
        }
        permissionManager = scope.get<PermissionRequestManager>(
            PermissionRequestManager::class,
            null
        ) { parametersOf(this, this) } as PermissionRequestManager
    }

    // NONE mode does no locking, so the first access must happen on the main thread; resolving
    // against this activity's ViewModelStore keeps the instance across configuration changes.
    val viewModel: CallingModeViewModel3 by lazy(LazyThreadSafetyMode.NONE) {
        val owner = this
        resolveViewModel(
            CallingModeViewModel3::class,
            owner.viewModelStore,
            null, owner.defaultViewModelCreationExtras, null,
            owner.getKoinScope(),
            null
        ) as CallingModeViewModel3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ResourceUpdater.updateAppNameResources(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_configure_business_sim)

        launchedFromSettings = intent.getBooleanExtra("LaunchedFromSettings", false)

        ConfigureBusinessSimFragment().apply {
            arguments = Bundle().apply {
                // The back button appears only when the screen was opened from settings.
                putBoolean("SHOULD_SHOW_BACK_BUTTON", launchedFromSettings)
            }
            hostActivity = this@ChooseCallingModeActivity
            supportFragmentManager.beginTransaction().run {
                add(R.id.configureCellularCallingWrapper, this@apply)
                commit()
            }
        }
    }

    // Persists the chosen mode and decides where the user goes next; cellular clears nothing, VoIP
    // resets the active additional identity's settings.
    fun applyCallingMode(enableNativeVoice: Boolean) {
        if (enableNativeVoice) {
            AppPrefs.INSTANCE.putBoolean("com.cysadex.cp.DTAC_16383.CellEntryDisplayed", true)
        } else {
            viewModel.settingsStore.prefs.reset()
        }
        // Checked before the store update at the accountStore write, so leaving cellular for VoIP
        // blanks the saved mobile number.
        if (viewModel.isNativeVoiceEnabled() && !enableNativeVoice) {
            AppPrefs.INSTANCE.putString("mobilenumber", "", true)
        }
        AppPrefs.INSTANCE.putBoolean(".ConfiguredBusinessSim", true)

        // Store the new calling mode and restart the SIP stack only when the mode changed
        val model = viewModel
        val log = CallingModeViewModel3.LOG
        val context: Context = model.context
        // Captured before the write so the comparison below sees the old state.
        val wasEnabled = model.isNativeVoiceEnabled()
        val values = ContentValues(1)
        values.put("native_voice_enabled", enableNativeVoice)
        model.accountStore.update(values)
        // Either change of mode sends UNREGISTER and then REGISTER to AppService; e.g. false to
        // true and true to false both send the pair, while true to true sends neither.
        if (enableNativeVoice != wasEnabled) {
            if (enableNativeVoice) {
                log.log(Log.INFO, "Enable NativeVoice so stop the SIP stack - we don't want to receive VoIP calls when doing Cellular Calling")
            } else {
                log.log(Log.INFO, "Disable NativeVoice so start the SIP stack")
            }
            context.startService(Intent(context, AppService::class.java).setAction("com.cysadex.cp.DTAC_16383.call.UNREGISTER"))
            context.startService(Intent(context, AppService::class.java).setAction("com.cysadex.cp.DTAC_16383.call.REGISTER"))
        } else {
            // Builds "enabled" or "disabled" from the "en"/"dis" prefix.
            log.log(Log.INFO, "Native voice still " + (if (enableNativeVoice) "en" else "dis") + "abled, so keep SIP stack")
        }

        if (additionalIdentity && enableNativeVoice) {
            // Only an additional identity that moves to cellular kicks the engine, with this
            // constant passed unchanged.
            viewModel.flagStore.setFlag(34359738368L)
        }
        // Leaving cellular goes to mobile-number entry only when the class of service allows the
        // dialler and the device has telephony; otherwise it falls through.
        if (!enableNativeVoice) {
            val scopeOwner = viewModel
            val hasOwnScope = (scopeOwner as Any) is KoinScopeComponent
            val scope = if (hasOwnScope) {
                (scopeOwner as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope as Scope
            }
            if ((scope.get(FeatureFlags::class, null, null) as FeatureFlags).isEnabled()) {
                val helperScope = if (hasOwnScope) {
                    (scopeOwner as KoinScopeComponent).scope
                } else {
                    GlobalContext.get().scopeRegistry.rootScope as Scope
                }
                if ((helperScope.get(PhoneCallHelper::class, null, null) as PhoneCallHelper).isAvailable()) {
                    val intent = Intent(this, MobileNumberEntryActivity::class.java)
                    if (!launchedFromSettings) {
                        // Marks the entry screen as part of first-time setup unless it was reached
                        // from settings.
                        intent.putExtra("IsAppInitialization", true)
                    }
                    startActivity(intent)
                    finish()
                    // Returns early so the login flow is not continued from here.
                    return
                }
            }
        }
        // During setup, login continues from the BUSINESS_SIM step; from settings, the activity
        // just closes.
        if (!launchedFromSettings) {
            val scope = if ((this as Any) is KoinScopeComponent) {
                (this as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope as Scope
            }
            (scope.get(LoginStateHolder::class, null, null) as LoginStateHolder)
                .continueLogin(this, LoginFlowActivity.Step.BUSINESS_SIM)
        }
        finish()
    }

    // Logs the education event with whether contacts permission is held, stores the number, and
    // then enables cellular calling.
    fun completeMobilityEducation() {
        Analytics.logEvent(
            eventLogger,
            "Mobility Education Completed",
            "Shared Contacts",
            permissionManager.getStatus()
        )
        val model = viewModel
        val number = mobileNumber
        if (additionalIdentity) {
            model.settingsStore.prefs.putString("ACTIVE_ADDITIONAL_IDENTITY", number, false)
        }
        val prefs = AppPrefs.INSTANCE
        prefs.putString("mobilenumber", number, true)
        // True when fewer than two SIM options were found, e.g. 0 or 1 gives true and 2 gives
        // false.
        prefs.putBoolean("autodetectedBusinessSim", (model.detectedSims as List<*>).size < 2)
        prefs.putBoolean("com.cysadex.cp.DTAC_16383.OverlayPermDisp", false)
        applyCallingMode(true)
    }

    // A refusal does nothing, so the user stays on this screen.
    override fun onPermissionsGranted(granted: Boolean) {
        if (granted) {
            LOG.log(Log.INFO, "Contacts permission has been granted, go to next activity")
            val model = viewModel
            model.preferencesStore.putBoolean("ShareContactsWithAndroid", true)
            val syncContactsToNativeDbIntent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsToNativeDb")
            val scope = if ((model as Any) is KoinScopeComponent) {
                (model as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope as Scope
            }
            (scope.get(LocalBroadcastManager::class, null, null) as LocalBroadcastManager)
                .sendBroadcast(syncContactsToNativeDbIntent)
            completeMobilityEducation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the outcome to the permission manager, which decides what reaches
        // onPermissionsGranted.
        PermissionRequestManager.handleResult(permissionManager, null)
    }

    companion object {
        @JvmField
        val LOG = Logger(ChooseCallingModeActivity::class.java)
    }
}
