package max;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentActivity;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * The ProximityHelper is responsible for managing the Proximity Lock in the dialer implementation.
 *
 * It can operate in one of two modes. Without a callback, a native proximity wake lock is held
 * while the lock is acquired. In callback mode, no native wake lock is used and the callback is
 * told when the lock is released.
 *
 * If the proximity sensor is available, acquireLock() registers a listener on it and releaseLock()
 * unregisters that listener.
 */
@SuppressLint("Wakelock")
public final class ProximityHelper implements KoinComponent {

   /**
    * Creates a new ProximityHelper. Unless in callback mode, a proximity wake lock is prepared for use but not acquired
    *
    * @param context
    *           the activity that will control the proximity wake lock
    * @param proximityCallback
    *           the callback to pass events to
    * @param callbackMode
    *           whether to use the callback instead of a native proximity wake lock
    */
   public ProximityHelper(final FragmentActivity context, final ProximityCallback proximityCallback,
         final boolean callbackMode) {
      this.context = context;
      this.callback = proximityCallback;
      this.useCallback = callbackMode;
      powerManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null));
      sensorManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SensorManager.class), null, null));
      // getDefaultSensor returns null on devices without a proximity sensor. In that case no
      // listener is ever registered.
      LOG.log(4, "Initialise sensor");
      // 8 = Sensor.TYPE_PROXIMITY
      proximitySensor = ((SensorManager) ((Lazy) this.sensorManagerLazy).getValue()).getDefaultSensor(8);

      if (!callbackMode) {
         LOG.log(4, "Prepare native proximity lock");
         // Class.toString starts with "class ", so the tag reads "class <name>:ProximityLock".
         final String lockTag = this.context.getClass() + ":ProximityLock";
         LOG.log(4, "Initialise native proximity lock with tag: " + lockTag);
         // 32 = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
         wakeLock = ((PowerManager) ((Lazy) this.powerManagerLazy).getValue()).newWakeLock(32, lockTag);
      }
   }

   /**
    * Registers the proximity listener if a sensor is available and, unless in callback mode,
    * acquires the native proximity wake lock.
    */
   public final void acquireLock() {
      LOG.log(4, "Acquire proximity lock");

      // Once destroy has run, this does nothing.
      if (destroyed) {
         LOG.log(5, "Already destroyed");
         return;
      }

      // The null check stops a second listener from being registered while one is active.
      if (proximitySensor != null && listener == null) {
         listenerRegistered = true;
         listener = new ProximityListener(this);
         final boolean success = ((SensorManager) ((Lazy) sensorManagerLazy).getValue()).registerListener(listener,
               proximitySensor, 2); // SENSOR_DELAY_UI
         io.sentry.android.core.a.j("Listener registered OK ", success, LOG, 4);
      }

      if (!useCallback) {
         // Wake locks are reference counted by default. Checking isHeld keeps the count at one, so
         // one release is enough.
         if (wakeLock != null && !wakeLock.isHeld()) {
            LOG.log(4, "Acquire native proximity lock");
            wakeLock.acquire();
         }
         LOG.log(4, "Acquired native proximity lock");
      }
   }

   /**
    * Tidies up. After this, nothing else should call any methods on this object.
    */
   public final void destroy() {
      LOG.log(4, "destroy called on ProximityHelper instance");
      // In callback mode no wake lock exists, so this call does nothing.
      releaseWakeLock();
      if (listener != null) {
         LOG.log(4, "Unregister listener to trigger proximity lock");
         listenerRegistered = false;
         ((SensorManager) ((Lazy) this.sensorManagerLazy).getValue()).unregisterListener(listener);
         listener = null;
      }
      // This is set last, so acquireLock and releaseLock return early from now on.
      destroyed = true;
   }

   /**
    * Releases the native proximity wake lock, if held, and briefly wakes the screen.
    */
   public final void releaseWakeLock() {
      // Without a held lock, the screen is not woken either.
      if ((wakeLock != null) && wakeLock.isHeld()) {
         LOG.log(4, "Release proximity wake lock");
         wakeLock.release();
         // Briefly turn the screen on after releasing the proximity lock.
         final PowerManager powerManager = (PowerManager) ((Lazy) this.powerManagerLazy).getValue();
         // The tag follows the same class-based pattern as the proximity lock.
         final String mWakeTag = this.context.getClass() + ":ProxWakeUp";
         final PowerManager.WakeLock wakeUpScreen = powerManager.newWakeLock(
               PowerManager.FULL_WAKE_LOCK |
                     PowerManager.ACQUIRE_CAUSES_WAKEUP |
                     PowerManager.ON_AFTER_RELEASE,
                     mWakeTag);
         // The timeout is 10 milliseconds. The lock releases itself, and ON_AFTER_RELEASE keeps
         // the screen on a little longer.
         wakeUpScreen.acquire(10);
      }
   }

   /**
    * Unregisters the proximity listener and releases the lock. In callback mode, the callback is
    * optionally told about the release; otherwise the native proximity wake lock is released.
    *
    * @param acquireScreenLock
    *           whether to notify the callback in callback mode
    */
   public final void releaseLock(final boolean acquireScreenLock) {
      LOG.log(4, "Release proximity lock");
      // Once destroy has run, this does nothing.
      if (destroyed) {
         LOG.log(5, "Already destroyed");
         return;
      }

      // unregister the proximity listener.
      if (listener != null) {
         LOG.log(4, "Unregister listener to trigger proximity lock");
         listenerRegistered = false;
         ((SensorManager) ((Lazy) sensorManagerLazy).getValue()).unregisterListener(listener);
         listener = null;
      }

      if (useCallback) {
         // The callback is told only when acquireScreenLock is true. In native mode that flag is
         // ignored.
         isNear = false;
         if (acquireScreenLock) {
            ((ProximityCallback) callback).onProximityChanged(false);
         }
      } else {
         releaseWakeLock();
      }
   }

   public static final Logger2 LOG;

   public ProximityListener listener;
   public final Object callback;
   public final boolean useCallback;
   public boolean isNear;
   // Whether the listener is registered.
   public boolean listenerRegistered;
   public boolean pendingWakeUp;
   public boolean destroyed;
   public final Sensor proximitySensor;
   public final Object powerManagerLazy;
   public final Object sensorManagerLazy;
   public PowerManager.WakeLock wakeLock;

   public final FragmentActivity context;

   static {

      LOG = new Logger2(ProximityHelper.class);
   }


   @Override
   public Koin getKoin() {
      return GlobalContext.INSTANCE.get();
   }

}
