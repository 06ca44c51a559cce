package max;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates the Handler a lazy holder hands out on first use. Kind 0: a Handler on the main
 * looper (ReconnectTask's reconnect timer).
 */
public final class HandlerSupplier implements Producer<Handler> {
    public final int kind;

    public HandlerSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Handler invoke() {
        switch (kind) {
            case 0:
                return new Handler(Looper.getMainLooper());
            default:
                throw new IllegalArgumentException("Unknown handler kind " + kind);
        }
    }
}
