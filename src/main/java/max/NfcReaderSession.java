package max;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads NFC tags through the device's {@link NfcAdapter} in reader mode.
 */
public final class NfcReaderSession {
    /**
     * Never null once the constructor returns.
     */
    public final NfcAdapter adapter;
    @Nullable
    public ExecutorService executor = null;
    @NonNull
    public final Marker9 reader;

    /**
     * Creates new instance of {@link NfcReaderSession}.
     *
     * @param context context used to obtain the default NFC adapter
     * @throws NfcException if NFC is not supported on current device
     */
    public NfcReaderSession(@NonNull Context context)
            throws NfcException {
        // Returns null on devices without NFC hardware.
        adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            throw new NfcException("NFC unavailable on this device", false);
        }
        reader = new NfcAdapterWrapper(adapter);
    }

    /**
     * Starts reading NFC tags and passes them as {@link NfcTagResult} to the given handler.
     * A new single thread executor is created for the reading session.
     *
     * @param activity target activity in which reader mode is enabled
     * @param settings reader session settings
     * @param handler  receives the read results
     * @throws NfcException if NFC is disabled
     */
    public final void startReading(@NonNull Activity activity,
                      @NonNull TimeoutSettings settings,
                      @NonNull Consumer2<? super NfcTagResult> handler)
            throws NfcException {
        // NFC hardware is present but switched off.
        if (!adapter.isEnabled()) {
            throw new NfcException("Please activate NFC_TRANSPORT", true);
        }

        // Every call creates a fresh single-thread executor for its callback.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ReaderCallback callback = new ReaderCallback(handler, settings, executor);

        NfcAdapterWrapper wrapper = (NfcAdapterWrapper) reader;
        // Disabling first replaces any reader callback the activity already has.
        wrapper.adapter.disableReaderMode(activity);
        Bundle bundle = new Bundle();
        // "presence" is the platform's key for the reader-mode presence-check delay.
        bundle.putInt("presence", 50);
        // NFC-A and NFC-B tags, presence check every 50 ms
        try {
            wrapper.adapter.enableReaderMode(activity, new ReaderModeCallback(callback), 3, bundle);
        } catch (RuntimeException e) {
            executor.shutdown();
            throw e;
        }

        // Stored only after reader mode is enabled, so a throw leaves the field unchanged.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        this.executor = executor;
    }
}
