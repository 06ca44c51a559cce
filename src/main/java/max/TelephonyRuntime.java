/*
 * Runs the telephony services: a mailbox manager and settings, four named handler threads, and an
 * IM processor, meeting processor and SIP manager that are built on demand. Dependencies come from
 * Koin, taken from this object's own scope when it is a KoinScopeComponent and otherwise from the
 * global root scope. The constructor starts the threads, whose loopers the getters hand out. The
 * get or create methods build the processors and SIP manager, the destroy methods drop them, and
 * onDestroy stops everything in a fixed order.
 */
package max;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxSettings;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.pjsip.PJSUA;
import com.cysadex.pjsip.PPSData;
import kotlin.Lazy;
import max.PhoneCallHelper.CallStateListener;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.parameter.ParametersHolderKt;

public final class TelephonyRuntime  implements ImProvider, KoinComponent
{
   public static final Logger2 LOG = new Logger2(TelephonyRuntime.class);
   public final MailboxSettings sipEngine;
   public final MailboxManager engine;
   /**
    * Null until createMeetingProcessor runs and again after onDestroy; getMeetingProcessor and
    * getMeetingManager both return it.
    */
   public MeetingManager meetingProcessor;
   /**
    * Null until getImProcessor finds IM enabled, and again after destroyImProcessor.
    */
   public IMProcessor imProcessor;
   /**
    * Null until getOrCreateSipManager builds one and again after destroySipManager; it holds
    * either the Koin-resolved AccountLifecycleHandler or a PJSipManager.
    */
   public ActivityCallbacks sipManager;
   public final CacheManager lookupCache;
   public final CosManager settings;

   /**
    * Started at the end of the constructor and quit in onDestroy; HandlerThread.getLooper returns
    * null once its thread is no longer alive, so the looper getters can return null after
    * teardown.
    */
   public final HandlerThread imThread;
   public final HandlerThread meetingThread;
   public final HandlerThread overlayThread;
   public final HandlerThread sipThread;

   
   /**
    * Typed as Object and cast to Lazy where it is read; SYNCHRONIZED mode resolves the
    * NotificationCoordinator at most once, on the first getValue, even across threads.
    */
   public final Object notificationLazy;
   
   
   public TelephonyRuntime(
      final BrandConfig brandConfig,
      final CosManager settings,
      final MailboxRepository mailboxRepository,
      final CacheManager cacheManager
  )
  {
this.settings = settings;
      
      lookupCache = cacheManager;      
      imThread = new HandlerThread("ImHandlerThread");
      meetingThread = new HandlerThread("MeetingHandlerThread");
      overlayThread = new HandlerThread("OverlayHandlerThread");
          sipThread = new HandlerThread("SipHandlerThread");
          // The Context is resolved from Koin, so a Context definition must exist in the chosen
          // scope or construction fails.
          engine = new MailboxManager((Context) ((Object) this instanceof KoinScopeComponent
                  ? ((KoinScopeComponent) (Object) this).getScope()
                  : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), mailboxRepository, cacheManager);
          // Built from engine, so engine has to be assigned first.
          sipEngine = new MailboxSettings(mailboxRepository, engine);

          // Nothing is resolved here; the coordinator is looked up on the first getValue, and
          // onDestroy makes that call even if nothing did earlier.
          notificationLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer()
          {
              @Override
              public final Object invoke()
              {
                  TelephonyRuntime runtime = TelephonyRuntime.this;
                  return ((Object) runtime instanceof KoinScopeComponent
                          ? ((KoinScopeComponent) (Object) runtime).getScope()
                          : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationCoordinator.class), null, null);
              }
          });
              
        // The threads start only after every final field is set.
        imThread.start();
         meetingThread.start();
         sipThread.start();
        overlayThread.start();

  }

@Override
public final void onDestroy()
{
      // Teardown order: caches, SIP manager, SIP thread, notification coordinator, overlay thread,
      // IM processor, IM thread, meeting processor, meeting thread.
      LOG.log(4, "onDestroy");
      CacheManager.log.log(4, "Shut down Caches " + lookupCache);
      // The cache observer is unregistered from the cache's context before the cache's coroutine
      // scope is cancelled with no cause.
      lookupCache.cacheObserver.unregister(lookupCache.context);
      
      
      CoroutineScopeKt.cancel(lookupCache.coroutineScope, null);

      // The SIP manager is stopped while the SIP thread, whose looper backs its handler on the
      // PJSip path, is still running.
      destroySipManager();

      sipThread.quit();
      // This getValue resolves the coordinator now if it was never used; its watchers are stopped,
      // its references cleared and its scope cancelled before the overlay thread quits.
      NotificationCoordinator value = (NotificationCoordinator)((Lazy)notificationLazy).getValue();          
      value.callWatcher.stop();
      value.meetingWatcher.stop();
      value.activeCall = null;
      value.activeMeeting = null;
      value.activeChat = null;
      value.overlayView = null;
      value.overlayListener = null;
      CoroutineScopeKt.cancel(value.scope, null);
      overlayThread .quit();
      // Both IM handlers are cleared before the IM thread is quit.
      destroyImProcessor();
      imThread.quit();
      // The meeting processor is only dropped, with no stop call, before its thread is quit.
      meetingProcessor = null;
      meetingThread.quit();

  }

  @Override
  public final synchronized CallManager getCallManager()
  {
      // Returns null when no SIP manager exists, otherwise that manager's session.
      ActivityCallbacks callback = this.sipManager;
      return callback != null ? callback.getSession() : null;
  }

    @Override
    public final synchronized IMProcessor getImProcessor() {
        // The check and the creation both run under this object's lock, so concurrent callers
        // share one processor.
        if (imProcessor == null) {
            // A processor is created only when ImFrontend.initSettings returns true; otherwise
            // null is returned and the check repeats on the next call.
            if (((ImFrontend)((Object) this instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null))
                    .initSettings()) {
                LOG.log(4, "Create IMProcessor");
                Object processorLog = IMProcessor.LOG;
                imProcessor = new IMProcessor((Context) ((Object) this instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), this);
            } else {
                LOG.log(4, "Don't create IMProcessor - IM is not enabled");
            }
        }
        return imProcessor;
    }


  @Override
  public final void createMeetingProcessor()
  {
      // Does nothing when a meeting processor already exists; a new one gets the Context, this
      // runtime and the mailbox settings.
      if(meetingProcessor == null)
      {
          MailboxSettings mailboxSettings= sipEngine;
          meetingProcessor = new MeetingManager((Context)((Object) this instanceof KoinScopeComponent
                  ? ((KoinScopeComponent) (Object) this).getScope()
                  : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), this, mailboxSettings);                  
          LOG.log(4, "Created meeting processor: " + meetingProcessor);
      } 
  }

  @Override
  public final ActivityCallbacks getSipManager()
  {
      // Only reads the field and never builds a manager, so it returns null before
      // getOrCreateSipManager and after destroySipManager; getCurrentSipManager behaves the same.
      return sipManager;

  }

  @Override
  public final ActivityCallbacks getCurrentSipManager()
  {
      return sipManager;
  }

  @Override
  public final Koin getKoin()
  {
      return GlobalContext.INSTANCE.get();
  }

  @Override
  public final Looper getOverlayLooper()
  {
      return overlayThread.getLooper();
  }

  @Override
  public final MeetingManager getMeetingProcessor()
  {
      return meetingProcessor;
  }

  @Override
  public final PJSUA getPjsua()
  {
      // When native voice is allowed, no PJSUA is handed out.
      if (settings.isNativeVoiceAllowed())
      {
          return null;
      }
      
      
      PJSUA.Companion companion = PJSUA.Companion;
      Context context = (Context) ((Object) this instanceof KoinScopeComponent
              ? ((KoinScopeComponent) (Object) this).getScope()
              : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
              ).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      // The session is read before locking and is null when there is no SIP manager; it only
      // matters to the call that creates the shared instance.
      CallManager session = getCallManager();
      PJSUA pjsua;
      // Shared PJSUA instance, created on first use
      synchronized (companion)
      {
          if (PJSUA.instance == null)
          {
              PJSUA.instance = PJSUA.create(context, session);
          }
          pjsua = PJSUA.instance;
      }
      return pjsua;
  }

  @Override
  public final Looper getMeetingLooper()
  {
      return meetingThread.getLooper();
  }

  @Override
  public final MeetingManager getMeetingManager()
  {
      return meetingProcessor;
  }

  @Override
  public final synchronized void destroyImProcessor()
  {
    IMProcessor processor = imProcessor;
    if ( processor != null)
    {
     // A null token removes every pending callback and message from both handlers.
     processor.messageSender.handler.removeCallbacksAndMessages(null);
     processor.mainHandler.removeCallbacksAndMessages(null);
     processor.started = false;
    }
    // Dropping the reference lets the next getImProcessor build a fresh processor.
    imProcessor = null;
  }

  @Override
  public final Looper getImLooper()
  {
      return imThread.getLooper();
  }

  @Override
  public final MailboxManager getMailboxManager()
  {
      return engine;
  }

  @Override
  public final MailboxStore getMailboxSettings()
  {
      return sipEngine;
  }

  @Override
  public final void destroySipManager()
  {
      LOG.log(4, "Destroy SipManager");
      ActivityCallbacks callback = sipManager;
      if (callback != null)
      {
          // onStop runs before the field is cleared, and the next getOrCreateSipManager then
          // builds a new manager.
          callback.onStop();
      }
      sipManager = null;
  }

  @Override
  public final Looper getSipLooper()
  {
      return sipThread.getLooper();
  }

/**
 * An existing manager is returned untouched. Otherwise, after login, native voice selected or VoIP
 * disabled gives an AccountLifecycleHandler, and only VoIP enabled with native voice not selected
 * gives a PJSipManager. For example, selected=false and enabled=false takes the native path.
 */
@Override
public final ActivityCallbacks getOrCreateSipManager()
{
    ActivityCallbacks result = sipManager;

    Logger2 logger = LOG;

    if (result == null)
    {
        // Before login nothing is built, and the field, still null, is returned.
        if (!FeatureFlags.isLoggedIn())
        {
            logger.log(4, "Not creating a new SipManager as already have one or not logged and we're not allowed to create before login");
            return sipManager;
        }

        boolean isNativeVoiceSelected = settings.isNativeVoiceSelected();
        boolean isVoipEnabled = settings.isVoipEnabled();

        if (isNativeVoiceSelected || !isVoipEnabled)
        {
           
          logger.log(4, "Create a NativeVoiceSipManager - isNativeVoiceEnabled: " + isNativeVoiceSelected + ", isVoipEnabled: " + isVoipEnabled);
           
            // Koin builds it with this runtime and the mailbox settings as parameters, and the
            // result is cast to ActivityCallbacks.
            sipManager =

                (ActivityCallbacks)((Object) this instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()

                ).get(
                    Reflection.getOrCreateKotlinClass(AccountLifecycleHandler.class),
                    null, () -> ParametersHolderKt.parametersOf(this, this.sipEngine)
                );

        }
        else
        {
         logger.log(4, "Create a PJSipManager - isNativeVoiceEnabled: " + isNativeVoiceSelected + ", isVoipEnabled: " + isVoipEnabled);
               
                // One Handler on the SIP thread's looper is shared by the call manager and the
                // PJSipManager.
                Handler handler = new Handler(sipThread.getLooper());
                CallManager session = ((CallManager) ((Object) this instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                ).get(Reflection.getOrCreateKotlinClass(CallManager.class), null, () -> ParametersHolderKt.parametersOf(this, handler)));

                PJSipManager manager = (PJSipManager)((Object) this instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                ).get(Reflection.getOrCreateKotlinClass(PJSipManager.class), null, () -> ParametersHolderKt.parametersOf(this, this.sipEngine, handler, session));

                // Stored before the remaining setup, so getSipManager and getCallManager already
                // return it while it is still being configured.
                sipManager = manager;

                manager.eventLog.current().record("Service Started");
                // Checked once and reused for both lookups from the manager's own scope.
                boolean managerHasScope = (Object) manager instanceof KoinScopeComponent;
                manager.serviceHelper = (KoinServiceHolder)(managerHasScope
                        ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                ).get(
                    Reflection.getOrCreateKotlinClass(KoinServiceHolder.class), null, null
                );

                PhoneCallHelper monitor = (PhoneCallHelper)((Lazy) manager.callStateMonitor).getValue();
                CallStateListener listener = manager.callStateListener;
                // The collector is launched in the monitor's phoneConfig scope, and the listener
                // is also given the current phoneState directly.
                BuildersKt.launch(monitor.phoneConfig, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallStateCollector(monitor, listener, null));
                listener.onCallStateChanged(monitor.phoneState);

                PowerManager powerService = manager.powerManager;                
                // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK; this lock is created here but not
                // acquired.
                manager.wakeLock = powerService.newWakeLock(1, PJSipManager.WAKE_LOCK_TAG);

                // Acquire two wake locks - one to prevent CPU sleep and one to prevent Wi-Fi sleep.


            WifiManager wifiService = manager.wifiManager;
                // Mode 1 is WifiManager.WIFI_MODE_FULL, and this lock is acquired at once; the
                // mode 3 lock, WIFI_MODE_FULL_HIGH_PERF, is created below without being acquired.
                WifiManager.WifiLock wifiLock = wifiService.createWifiLock(1, PJSipManager.WAKE_LOCK_TAG);
                wifiLock.acquire();

                manager.wifiLock = wifiLock;
                manager.highPerfWifiLock = wifiService.createWifiLock(3, PJSipManager.WAKE_LOCK_TAG);

                manager.networkWatcher.start();

                manager.registrationScheduler = (RegistrationScheduler)(managerHasScope
                        ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                ).get(
                    Reflection.getOrCreateKotlinClass(RegistrationScheduler.class), null, null
                );

                manager.refreshState();
                // Set after refreshState: FAILED when the SIP config reports a failed
                // registration, otherwise INACTIVE.
                manager.registrationState = manager.getSipConfig().isRegistrationFailed() ? RegistrationState.FAILED : RegistrationState.INACTIVE;
                // CP info without PPS data triggers a fetch; with data, PJSUA is given the data
                // and reconfigured, then the manager applies it.
                // The SIP config is the manager's PpsStore; its CP information is the CP user name
                // that login stored.
                if (manager.getSettings().getUsername() != null)
                {
                    PPSData data = manager.getSettings().getPpsData();
                    if (data == null)
                    {
                      PJSipManager.LOG.log(4, "Have CP information but no PPS data - get some");
                        manager.fetchPpsData(null);
                    }
                    else
                    {
                        PJSUA pjsua = manager.getPjsua();
                        if (pjsua != null)
                        {
                            pjsua.setPpsData(manager.getSettings().getPpsData());
                        }

                        PJSUA pjsua1 = manager.getPjsua();
                        if (pjsua1 != null)
                        {
                            pjsua1.configure();
                        }

                        manager.applyPpsData(data);
                    }
                }

        }
        result = sipManager;
        
    }
    else
    {
        // A manager already exists here; it is returned as is, with the same message as the
        // pre-login case.
        logger.log(4, "Not creating a new SipManager as already have one or not logged and we're not allowed to create before login");
        result = sipManager;
    }
    return result;
    
    
}

}
