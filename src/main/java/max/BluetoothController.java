package max;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * The Bluetooth SCO link for call audio, driven by AudioManagerWrapper.setAudioRoute: start()
 * follows the SCO audio state reports, reset() stops following them. state is what was asked
 * for, pendingState what is awaited, reportedState what the system last reported.
 */
public final class BluetoothController extends BroadcastReceiver {
    public static final Logger2 LOG = new Logger2(BluetoothController.class);

    public enum ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

    public final Context context;
    public final AudioManagerWrapper routeManager;
    public final AudioManager audioManager;
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public ConnectionState pendingState = ConnectionState.DISCONNECTED;
    public ConnectionState reportedState = ConnectionState.DISCONNECTED;
    /** Whether a Bluetooth headset was connected at the last isAvailable check. */
    public boolean headsetConnected;
    private boolean registered;

    public BluetoothController(Context context, AudioManagerWrapper routeManager) {
        this.context = context;
        this.routeManager = routeManager;
        this.audioManager = routeManager.audioManager;
        isAvailable();
    }

    /** True when Bluetooth is on and a headset is connected. */
    public boolean isAvailable() {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        try {
            headsetConnected = adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            LOG.warn("No permission to read the Bluetooth headset state");
            headsetConnected = false;
        }
        return headsetConnected;
    }

    public synchronized void start() {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED), Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    public synchronized void reset() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
        LOG.log(4, "SCO audio state " + scoState + " in state " + state);
        if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            reportedState = ConnectionState.CONNECTED;
            pendingState = ConnectionState.CONNECTED;
            state = ConnectionState.CONNECTED;
        } else if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
            reportedState = ConnectionState.CONNECTING;
        } else if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            reportedState = ConnectionState.DISCONNECTED;
            // The link dropped (not at our request): call audio goes back to the earpiece.
            if (state == ConnectionState.CONNECTED && routeManager.currentRoute == AudioRoute.BLUETOOTH) {
                state = ConnectionState.DISCONNECTED;
                pendingState = ConnectionState.DISCONNECTED;
                reset();
                routeManager.applyRoute(AudioRoute.EARPIECE);
            }
        }
    }
}
