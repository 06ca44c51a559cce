package max;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Koin single that sends its broadcasts within the app through the LocalBroadcastManager. */
public final class BroadcastForwarder {
    public final LocalBroadcastManager broadcaster;

    public BroadcastForwarder(LocalBroadcastManager broadcaster) {
        this.broadcaster = broadcaster;
    }
}
