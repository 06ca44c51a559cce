/*
 * Manages service bindings keyed by BindingConfig, so all clients asking for the same config share
 * one ServiceBindingConnection. A ConnectionHandler on the given looper holds messages queued per
 * config. One BindingTracker is created lazily and shared by every instance. connect registers a
 * client and then does one of three things: it starts a new binding, hands an already connected
 * binder to the client at once, or binds again when the shared connection is in state 2. All of
 * this happens under the lock on the connections map.
 */
package max;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends AbstractBridge {

    public ServiceConnectionManager(Context context, Looper looper) {
        super(0);

        this.connections = new HashMap();

        // The application context is stored instead of the caller's context.
        this.appContext = context.getApplicationContext();

        ConnectionHandlerCallback callback = new ConnectionHandlerCallback(this);

        ConnectionHandler handler = new ConnectionHandler(looper, callback);

        Looper.getMainLooper();

        this.handler = handler;

        // Lazily creates the shared tracker with double-checked locking
        if (BindingTracker.instance == null) {
            synchronized (BindingTracker.lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a tracker.
                if (BindingTracker.instance == null) {
                    BindingTracker tracker = new BindingTracker();
                    new ConcurrentHashMap<>();
                    BindingTracker.instance = tracker;
                }
            }
        }
        BindingTracker current = BindingTracker.instance;
        Checks.checkNotNull(current);
        this.instance = current;

        // 5 seconds and 5 minutes, in milliseconds.
        this.bindTimeoutMs = 5000L;
        this.unbindDelayMs = 300000L;
    }

    public final Context appContext;
    public volatile ConnectionHandler handler;
    public final BindingTracker instance;

    public final long bindTimeoutMs;
    public final long unbindDelayMs;

    public final HashMap connections;

    @Override
    public final boolean connect(BindingConfig config, ClientServiceConnection connection, String action, Executor executor) {
        // Every read and write of connections happens under this lock, so concurrent connects for
        // one config end up sharing a single binding.
        synchronized (this.connections) {
            ServiceBindingConnection serviceBindingConnection = (ServiceBindingConnection) this.connections.get(config);

            if (executor == null) {
                executor = null;
            }

            if (serviceBindingConnection == null) {
                serviceBindingConnection = new ServiceBindingConnection(this, config);

                serviceBindingConnection.listeners.put(connection, connection);

                serviceBindingConnection.bindService(action, executor);

                this.connections.put(config, serviceBindingConnection);
            } else {
                // Drops any pending handler message 0 queued for this config before the new client
                // joins.
                this.handler.removeMessages(0, config);

                if (serviceBindingConnection.listeners.containsKey(connection)) {
                    // A client may register only once per config. Connecting the same client again
                    // throws.
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(config.toString()));
                } else {
                    serviceBindingConnection.listeners.put(connection, connection);

                    switch (serviceBindingConnection.state) {
                        case 1:
                            // In state 1 the binder is already held, so the new client is called
                            // back at once with the stored component name and binder.
                            connection.onServiceConnected(serviceBindingConnection.componentName, serviceBindingConnection.binder);
                            break;
                        case 2:
                            // State 2 starts bindService again. Any other state leaves the new
                            // client waiting for the binding already in progress.
                            serviceBindingConnection.bindService(action, executor);
                            break;
                    }
                }
            }

            // The result tells whether the shared connection is bound, not whether this client has
            // been called back yet.
            return serviceBindingConnection.isBound;
        }
    }
}
