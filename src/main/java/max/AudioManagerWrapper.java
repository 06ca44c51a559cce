/*
 * Keeps the call's audio state: one voice-call focus request built up front, the current route and
 * a set of route listeners. A route change goes through setAudioRoute, which starts or stops
 * Bluetooth SCO only when the Bluetooth controller reports it is available, then hands off to
 * applyRoute. applyRoute records the route, sets the speaker and tells each listener. The
 * BluetoothController comes from Koin lazily, on the first call to getBluetoothController. stop
 * tears call audio down and lands on the earpiece, and restore reapplies whatever currentRoute
 * holds.
 */
package max;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import com.cysadex.call.RemoteControlReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Routes call audio between earpiece, speaker and Bluetooth and holds the call's audio focus request.
 */
public final class AudioManagerWrapper implements KoinComponent,
    AudioManager.OnAudioFocusChangeListener {
  public static final Logger2 LOG = new Logger2(AudioManagerWrapper.class);
  public static final ArrayList<Integer> SUPPORTED_STREAMS =
      ArrayUtils.toArrayList(
          new Integer[] {
            4, 3, 22
          });

  public final Context context;

  /**
   * Holds a kotlin Lazy typed as Object, and getBluetoothController casts it back before reading
   * the value.
   */
  public final Object bluetoothLazy;

  public final AudioManager audioManager;

  /**
   * applyRoute walks this set while holding its monitor, so code that adds or removes listeners
   * must take the same lock to avoid a ConcurrentModificationException.
   */
  public final HashSet<Listener> listeners;

  /**
   * The no-argument Handler binds to the constructing thread's Looper, so the constructor must run
   * on a thread that has one or it throws.
   */
  public final Handler handler;

  public final AudioFocusRequest focusRequest;

  /**
   * Focus counts as held while this is positive, and hasFocus reads it under the instance lock.
   */
  public int focusCount;

  /**
   * Starts as EARPIECE from the constructor, and restore reapplies it.
   */
  public AudioRoute currentRoute;

  public AudioManagerWrapper(Context context, BrandConfig brandConfig, AudioManager audioManager) {
    this.context = context;
    this.audioManager = audioManager;

    // Passed to Koin as the definition parameters when the controller is resolved.
    final ParametersLambda parameters = new ParametersLambda(this, 1);
    // Resolves the Bluetooth controller from the component's own scope if it has one, else from the root scope.
    Producer initializer = new Producer() {
      @Override
      public final Object invoke() {
        AudioManagerWrapper component = AudioManagerWrapper.this;
        // AudioManagerWrapper is final and doesn't implement KoinScopeComponent, so this test is
        // false and the root scope is the one used.
        boolean scoped = (Object) component instanceof KoinScopeComponent;
        return (scoped
                ? ((KoinScopeComponent) (Object) component).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(BluetoothController.class), null, parameters);
      }
    };
    // SYNCHRONIZED mode runs the initializer at most once, even when several threads ask for the
    // controller at the same time.
    bluetoothLazy = CommonUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    listeners = new HashSet<>(1);
    handler = new Handler();

    AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
            .build();

    // stop abandons this same request object, so it is built once and kept.
    focusRequest =
        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(mAudioAttributes)
            .setOnAudioFocusChangeListener(this)
            .build();

    // Only sets the speaker and updates currentRoute; Bluetooth isn't touched here and the
    // listener set is still empty.
    applyRoute(AudioRoute.EARPIECE);
  }

  /**
   * Applies a route without any SCO handling. The speaker turns on only for SPEAKER, and stays off
   * when ActivityManager.isUserAMonkey() is true. Listeners run on the caller's thread while the
   * set is locked.
   */
  public void applyRoute(AudioRoute audioRoute) {
    currentRoute = audioRoute;

    boolean speakerphoneOn = audioRoute == AudioRoute.SPEAKER;
    SpeakerRouter.setSpeakerOn(speakerphoneOn && !ActivityManager.isUserAMonkey());

    synchronized (listeners) {
      for (Listener listener : listeners) {
        listener.onRouteChanged(audioRoute);
      }
    }
  }

  /**
   * Tears down call audio. SCO is switched off, a headset connected or not. The mode is
   * reset only if a call mode is active, and the route always ends at the earpiece.
   */
  public void stop() {
    // May be the first call, which would create the controller now.
    BluetoothController bluetoothController = getBluetoothController();
    AudioManager scoAudioManager = bluetoothController.audioManager;

    // SCO is switched off even with a headset still connected: the call's audio leaves it.
    BluetoothController.LOG.log(4, "Turn off SCO mode");
    scoAudioManager.setBluetoothScoOn(false);
    scoAudioManager.stopBluetoothSco();

    bluetoothController.reset();

    AudioManager audioManager = this.audioManager;
    // Only the two call modes are reset, so other modes such as MODE_RINGTONE stay as they are.
    if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ||
               audioManager.getMode() == AudioManager.MODE_IN_CALL) {
      audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    // ComponentName compares by package and class, so a fresh instance matches the one that was
    // registered.
    audioManager.unregisterMediaButtonEventReceiver(new ComponentName(context, RemoteControlReceiver.class));

    AudioFocusRequest focusRequest = this.focusRequest;
    if (focusRequest != null) {
      audioManager.abandonAudioFocusRequest(focusRequest);
    } else {
      LOG.log(5, "Couldn't abandonAudioFocusRequest because focusRequest is null");
    }

    // Leaves currentRoute as EARPIECE. A later restore therefore goes to the earpiece, not to the
    // route in use before stop.
    applyRoute(AudioRoute.EARPIECE);
  }

  /** Brings the call audio back on its last route, after a cellular call had it. */
  public void restore() {
    setAudioRoute(currentRoute);
  }

  public BluetoothController getBluetoothController() {
    return (BluetoothController) ((Lazy) bluetoothLazy).getValue();
  }

  public synchronized boolean hasFocus() {
    return focusCount > 0;
  }

  /**
   * A null route is only logged. When Bluetooth isn't available, SCO is left alone but the route
   * is still applied. For example, BLUETOOTH then becomes currentRoute with the speaker off.
   */
  public void setAudioRoute(final AudioRoute audioRoute) {
    LOG.log(4, "Set AudioRoute from " + this.currentRoute + " to " + audioRoute);
    if (audioRoute == null) {
      return;
    }

    BluetoothController bluetoothController = getBluetoothController();
    boolean isConnectBluetooth = audioRoute == AudioRoute.BLUETOOTH;
    Logger2 log = BluetoothController.LOG;
    AudioManager audioManager = bluetoothController.audioManager;

    if (bluetoothController.isAvailable()) {
      if (isConnectBluetooth) {
        log.log(4, "Connect to bluetooth in state: " + bluetoothController.state);
        // state, pendingState and reportedState all become CONNECTING before start() runs.
        BluetoothController.ConnectionState connecting = BluetoothController.ConnectionState.CONNECTING;
        bluetoothController.state = connecting;
        bluetoothController.pendingState = connecting;
        bluetoothController.reportedState = connecting;
        bluetoothController.start();

        // A NullPointerException here is treated as meaning there is no device. The code still
        // goes on to set SCO on and apply the BLUETOOTH route.
        try {
          audioManager.startBluetoothSco();
        } catch (NullPointerException exception) {
          log.warn("Handle known exception, assume no Bluetooth device");
        }

        audioManager.setBluetoothScoOn(true);
      } else {
        log.log(4, "Disconnect bluetooth in state: " + bluetoothController.state);
        BluetoothController.ConnectionState disconnected = BluetoothController.ConnectionState.DISCONNECTED;
        bluetoothController.state = disconnected;
        bluetoothController.pendingState = disconnected;
        bluetoothController.reportedState = disconnected;
        // Same SCO shutdown as stop, but the mode, media button receiver and focus are left
        // unchanged.
        bluetoothController.reset();
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
      }
    }

    applyRoute(audioRoute);
  }

  @Override
  public Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    // Focus changes are only observed; no action is taken on them.
  }

  public interface Listener {
    void onRouteChanged(AudioRoute audioRoute);
  }
}
