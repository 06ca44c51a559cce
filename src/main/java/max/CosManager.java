/*
 * Answers class-of-service questions from the CosSettings held by a lazily resolved
 * FaxSettingsLoader, reading loader.currentSettings on each call rather than caching values.
 * Several answers combine flags, such as VoIP against native voice selection, or add login state,
 * brand config or Teams state. Koin dependencies come from this object's scope when it is a
 * KoinScopeComponent, and from the global root scope otherwise. refreshCosOptions reloads the
 * settings, stores and broadcasts them, and for changes after the first retrieval updates the
 * outgoing call type, starts or stops VoIP in AppService, and logs the user out on disruptive
 * changes.
 */
package max;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.cysadex.engine.AppService;
import com.cysadex.engine.EngineHost;
import com.cysadex.engine.MailboxManager;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.LazyThreadSafetyMode;

/**
 * Class holding information about licensed options for the user,
 * i.e. what Class of Service (CoS) they are permitted.
 */
public final class CosManager implements KoinComponent
{
  /**
   * Resolved once, under synchronization, on first getValue(). The scope is this object's own
   * scope when it is an KoinScopeComponent, otherwise the global one.
   */
  public final Object settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0()
  {
    @Override
    public final Object invoke()
    {
      CosManager manager = CosManager.this;
      return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
          : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FaxSettingsLoader.class), null, null);
    }
  });
  /**
   * Resolved the same way as settingsLazy, but for TeamsServiceManager; only isFeatureEnabled
   * reads it.
   */
  public final Object featureLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0()
  {
    @Override
    public final Object invoke()
    {
      CosManager manager = CosManager.this;
      return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
          : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
    }
  });

  /**
   * Every CoS getter goes through here, so each reads whatever settings refreshCosOptions last
   * stored in the loader.
   */
  public final FaxSettingsLoader getLoader()
  {
    return (FaxSettingsLoader) ((Lazy) this.settingsLazy).getValue();
  }

  /** The current CoS, by section (contacts), as the contacts screens and sync read it. */
  public final CosFeatureSettings getSettings()
  {
    // Builds a new CosFeatureSettings around the current settings on every call.
    return new CosFeatureSettings(getLoader().currentSettings);
  }

  /**
   * Whether Voip calling is enabled on the user's COS, without checking for
   * NativeVoice selection.
   */
  public final boolean isVoipAllowed()
  {
    return getLoader().currentSettings.voipAllowed;
  }

  // The features the class of service allows, as login enables their components.
  public final boolean isImAllowed()
  {
    return getLoader().currentSettings.imAllowed;
  }

  public final boolean isMeetingAllowed()
  {
    return getLoader().currentSettings.meetingAllowed;
  }

  public final boolean isVoicemailAllowed()
  {
    return getLoader().currentSettings.voicemailAllowed;
  }

  /** Integrated SMS messaging. */
  public final boolean isMessagingAllowed()
  {
    return getLoader().currentSettings.smsAllowed;
  }

  /**
   * Reads contactsIntegration, the same flag isCallForwardingAllowed returns.
   */
  public final boolean isContactsAllowed()
  {
    return getLoader().currentSettings.contactsIntegration;
  }

  /**
   * When logged in, the answer is isVoipEnabled. When logged out, it is the brand config's VoIP
   * support, resolved from Koin on each call.
   */
  public final boolean isCosPermitted()
  {
    if (FeatureFlags.isLoggedIn())
    {
      return this.isVoipEnabled();
    }
    return ((BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)).isVoipSupported();
  }

  public final boolean isCosUnlocked()
  {
    return getLoader().currentSettings.cosUnlocked;
  }

  /**
   * Reads the bcmAllowed flag.
   */
  public final boolean isSecureFlagSet()
  {
    return getLoader().currentSettings.bcmAllowed;
  }

  public final boolean isRecordingEnabled()
  {
    return getLoader().currentSettings.recordingEnabled;
  }

  /** Call monitoring (call jump), as InCallActivity reads it before creating its call monitor. */
  public final boolean isCallMonitoringEnabled()
  {
    return getLoader().currentSettings.callJumpAllowed;
  }

  // The main screen's status icon: the first source the CoS grants is shown (MainActivity).
  /** The call manager's DND state, where the CoS grants the enhanced or incoming call manager. */
  public final boolean usesCallManagerStatus()
  {
    return getLoader().currentSettings.ecmAllowed || getLoader().currentSettings.icmAllowed;
  }

  /** The own IM presence. */
  public final boolean usesPresenceStatus()
  {
    return this.isImAllowed();
  }

  /** VoIP availability only (always shown as available). */
  public final boolean usesAvailabilityStatus()
  {
    return this.isVoipEnabled();
  }

  /** Calls to pull from another device (call jump). */
  public final boolean hasPrimaryCallMonitor()
  {
    return getLoader().currentSettings.callJumpAllowed;
  }

  /** Calls to push to the cell phone. */
  public final boolean hasSecondaryCallMonitor()
  {
    return getLoader().currentSettings.pushToCellAllowed;
  }

  /**
   * True if any of four conditions holds: native voice is selected, VoIP is enabled, calls are
   * barred, or the PhoneCallHelper is active. The || short-circuits, so PhoneCallHelper is
   * resolved from Koin only when the first three are false.
   */
  public final boolean isPresenceOrRegistered()
  {
    return this.isNativeVoiceSelected()
        || this.isVoipEnabled()
        || this.isCallBarred()
        || ((PhoneCallHelper) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null)).isActive();
  }

  /**
   * Always the global Koin context, whatever scope the component uses.
   */
  @Override
  public final Koin getKoin()
  {
    return GlobalContext.INSTANCE.get();
  }

  /**
   * True when native voice is allowed by the CoS, VoIP is enabled, or calls are barred.
   */
  public final boolean isCosDisabled()
  {
    return this.isSimAllowed() || this.isVoipEnabled() || this.isCallBarred();
  }

  public final boolean isCallForwardingAllowed()
  {
    return getLoader().currentSettings.contactsIntegration;
  }

  /** Attended (consultation) call transfer: the CoS's isAttendedCallTransferAllowed column. */
  public final boolean isConsultTransferEnabled()
  {
    // Reads the same callTransferAllowed flag as isTransferEnabled.
    return getLoader().currentSettings.callTransferAllowed;
  }

  /** Call transfer (the transfer button, the add-call screen's title): the CoS call transfer flag. */
  public final boolean isTransferEnabled()
  {
    return getLoader().currentSettings.callTransferAllowed;
  }

  /**
   * Conference permission comes from the ecmAllowed flag.
   */
  public final boolean isConferenceAllowed()
  {
    return getLoader().currentSettings.ecmAllowed;
  }

  public final boolean isVideoAllowed()
  {
    return getLoader().currentSettings.videoAllowed;
  }

  /**
   * True only when the CoS allows native voice and does not allow VoIP.
   */
  public final boolean isNativeVoiceOnly()
  {
    return getLoader().currentSettings.nativeVoiceAllowed && !this.isVoipAllowed();
  }

  /**
   * Always false when logged out; otherwise it matches isNativeVoiceSelected.
   */
  public final boolean isNativeVoiceAllowed()
  {
    if (FeatureFlags.isLoggedIn())
    {
      return this.isNativeVoiceSelected();
    }
    return false;
  }

  /**
   * The TeamsServiceManager is resolved only when teamsAllowed is false.
   */
  public final boolean isFeatureEnabled()
  {
    return getLoader().currentSettings.teamsAllowed
        || ((TeamsServiceManager) ((Lazy) this.featureLazy).getValue()).isEnabled();
  }

  public final boolean isSimAllowed()
  {
    return getLoader().currentSettings.nativeVoiceAllowed;
  }

  /**
   * Needs both the CoS flag and the loader's own native voice setting; either alone gives false.
   */
  public final boolean isNativeVoiceSelected()
  {
    return getLoader().currentSettings.nativeVoiceAllowed && getLoader().isNativeVoiceEnabled();
  }

  public final boolean isCallBarred()
  {
    return getLoader().currentSettings.callBarred;
  }

  public final boolean isDialerAllowed()
  {
    return getLoader().currentSettings.dialerAllowed;
  }

  /**
   * Reads the teamsAllowed flag.
   */
  public final boolean isCallBackAllowed()
  {
    return getLoader().currentSettings.teamsAllowed;
  }

  public final boolean isVoipEnabledAndCosUnlocked()
  {
    return this.isVoipEnabled() && this.isCosUnlocked();
  }

  /**
   * Reads the voicemailAllowed flag.
   */
  public final boolean isTrunkAllowed()
  {
    return getLoader().currentSettings.voicemailAllowed;
  }

  /**
   * VoIP counts as enabled only when the CoS allows it and native voice is not selected. For
   * example, if both are allowed and the loader has native voice enabled, this returns false.
   */
  public final boolean isVoipEnabled()
  {
    return !this.isNativeVoiceSelected() && getLoader().currentSettings.voipAllowed;
  }

  public final void refreshCosOptions(EngineHost engineHost, MailboxManager mailboxManager,
      String userName)
  {
    FaxSettingsLoader loader = getLoader();
    Logger3 log = FaxSettingsLoader.log;
    log.log(4, "Refresh cached CoS values");
    // Read before loadSettings. It tells whether settings had been stored before this refresh,
    // which decides below whether this is the initial retrieval.
    boolean cosRetrieved = loader.hasStoredSettings;
    CosSettings oldSettings = loader.currentSettings;
    CosSettings newSettings = loader.loadSettings();
    // With unchanged settings there is no broadcast, no service intent and no logout.
    if (newSettings.equals(oldSettings))
    {
      log.log(4, "CoS options have not changed, no need to update");
      return;
    }

    log.log(4, "Old: " + oldSettings);
    log.log(4, "New: " + newSettings);
    // Derived from the old settings and computed before currentSettings is replaced below;
    // isNativeVoiceSelected would read the new values by then.
    boolean wasNativeVoice = oldSettings.nativeVoiceAllowed;
    boolean wasVoip = oldSettings.voipAllowed;
    boolean wasNativeVoiceSelected;
    if (wasNativeVoice && loader.isNativeVoiceEnabled())
    {
      wasNativeVoiceSelected = true;
    }
    else
    {
      wasNativeVoiceSelected = false;
    }

    // The new settings are stored before the broadcast, so receivers that query this manager see
    // the new values.
    loader.currentSettings = newSettings;
    log.log(4, "CoS options have changed - broadcast intent to update UI");
    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.COS_CHANGED");
    loader.preferences.sendBroadcast(intent);
    // On the initial retrieval the UI broadcast is still sent, but no analytics event, account
    // update, service intent or logout follows.
    if (!cosRetrieved)
    {
      log.log(4, "Triggered by initial CoS retrieval, do not treat as a change");
      return;
    }

    ((Analytics) ((Object) loader instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) loader).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null))
        .logEvent("SYS EAS CoS change");
    boolean voipChanged;
    if (newSettings.voipAllowed != wasVoip)
    {
      voipChanged = true;
    }
    else
    {
      voipChanged = false;
    }

    boolean nativeVoiceChanged;
    if (newSettings.nativeVoiceAllowed != oldSettings.nativeVoiceAllowed)
    {
      nativeVoiceChanged = true;
    }
    else
    {
      nativeVoiceChanged = false;
    }

    // On a VoIP change, outgoing_type is set to 0 only if VoIP is now allowed without native
    // voice, and only if an account store exists. Then AppService gets LOGGED_IN with the user
    // name when VoIP is allowed, or the unregister-and-clear action otherwise.
    if (voipChanged)
    {
      log.log(4, "User had VoIP changed in CoS");
      Context context = loader.context;
      CosSettings current = loader.currentSettings;
      if (current.voipAllowed && !current.nativeVoiceAllowed)
      {
        ContentValues values = new ContentValues(1);
        values.put("outgoing_type", Integer.valueOf(0));
        AccountStore accountStore = mailboxManager.getAccountManagerHelper();
        if (accountStore != null)
        {
          accountStore.updateValues(values);
        }
      }

      Intent serviceIntent;
      if (loader.currentSettings.voipAllowed)
      {
        serviceIntent = new Intent(context, AppService.class);
        serviceIntent.setAction("com.cysadex.cp.DTAC_16383.call.LOGGED_IN");
        serviceIntent.putExtra("user_name", userName);
      }
      else
      {
        serviceIntent = new Intent(context, AppService.class);
        serviceIntent.setAction("com.cysadex.cp.DTAC_16383.call.UNREGISTER_AND_CLEAR_PPS_DATA");
      }

      context.startService(serviceIntent);
    }

    if (nativeVoiceChanged)
    {
      log.log(4, "User had NativeVoice changed in CoS");
      // Only a change to allowed sets outgoing_type to 1; losing native voice leaves the account
      // values as they are.
      if (loader.currentSettings.nativeVoiceAllowed)
      {
        ContentValues values = new ContentValues(1);
        values.put("outgoing_type", Integer.valueOf(1));
        AccountStore accountStore = mailboxManager.getAccountManagerHelper();
        if (accountStore != null)
        {
          accountStore.updateValues(values);
        }
      }
    }

    // True when the old settings allowed VoIP and native voice was not selected, matching
    // isVoipEnabled as it would have answered before the change.
    boolean voipWasInUse = !wasNativeVoiceSelected && wasVoip;
    boolean callPermissionsChanged;
    // Any difference in bcmAllowed, ecmAllowed or videoAllowed counts as a change in call
    // permissions.
    if (newSettings.bcmAllowed == oldSettings.bcmAllowed
        && newSettings.ecmAllowed == oldSettings.ecmAllowed
        && newSettings.videoAllowed == oldSettings.videoAllowed)
    {
      callPermissionsChanged = false;
    }
    else
    {
      callPermissionsChanged = true;
    }

    // Logs out when the mode in use changed or call permissions changed. For example, going from
    // VoIP allowed with native voice off to VoIP disallowed logs out, after AppService has been
    // told to unregister.
    if (voipWasInUse && voipChanged || wasNativeVoiceSelected && nativeVoiceChanged
        || callPermissionsChanged)
    {
      log.log(4, "Disruptive change in CoS, log the user out");
      engineHost.registerCallback(LogoutReason.COS_CHANGED);
    }
  }
}
