/*
 * Unregisters a network callback from ConnectivityManager when invoked, but only while the shared
 * BooleanHolder shows it as registered, and returns Unit.
 */
package max;

import android.net.ConnectivityManager;
import kotlin.Unit;

public final class NetworkCallbackUnregisterAction extends Lambda implements Producer {
    public final BooleanHolder constraintController;
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback networkCallback;

    public NetworkCallbackUnregisterAction(BooleanHolder registered, ConnectivityManager connectivityManager, NetworkStateCallback callback) {
        super(0);
        this.constraintController = registered;
        this.connectivityManager = connectivityManager;
        this.networkCallback = callback;
    }

    @Override
    public final Object invoke() {
        BooleanHolder registered = this.constraintController;
        // ConnectivityManager throws IllegalArgumentException for a callback that is not
        // registered, so the flag stops a call for one that never was.
        if (registered.value) {
            Logger2.getInstance().debug(ConstraintsTracking.TAG, "NetworkRequestConstraintController unregister callback");
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        }
        return Unit.INSTANCE;
    }
}
