/*
 * Tracks one service binding owned by a ServiceConnectionManager. bindService binds through the
 * manager and, on success, schedules message 1 for bindKey after unbindDelayMs. The connect and
 * disconnect callbacks cancel that message, record the binder and component name, and forward the
 * event to every listener while holding the manager's connections lock. state starts at 2, is 3
 * while binding, becomes 1 once connected, and returns to 2 on a failed bind or a disconnect.
 */
package max;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBindingConnection implements ServiceConnection {
    public final ServiceConnectionManager manager;

    public final BindKey bindKey;

    public final HashMap listeners = new HashMap<>();

    public int state = 2;

    public ComponentName componentName;

    public IBinder binder;

    public boolean isBound;

    public ServiceBindingConnection(ServiceConnectionManager serviceConnectionManager, BindKey connectionHelper) {
        this.manager = serviceConnectionManager;
        this.bindKey = connectionHelper;
    }

    public final void bindService(String tag, Executor executor) {
        this.state = 3;
        // On API 31 and later, unsafe intent launches are permitted only for this bind. The saved
        // policy is restored in finally even if the bind throws.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if(Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }

        try {
            Context appContext = manager.appContext;
            this.isBound = manager.instance.bind(appContext, tag, this.bindKey.getIntent(appContext), this, executor);
            if(this.isBound) {
                // Keyed by bindKey so the connection callbacks can remove exactly this message if
                // they arrive first.
                Message message = this.manager.handler.obtainMessage(1, this.bindKey);
                this.manager.handler.sendMessageDelayed(message, this.manager.unbindDelayMs);
            }
            else {
                this.state = 2;
                try {
                    // After a failed bind the connection is unbound anyway; an
                    // IllegalArgumentException from that call is ignored.
                    this.manager.instance.unbind(this.manager.appContext, this);
                }
                catch(IllegalArgumentException ignored) {
                }
            }
        }
        finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is handled exactly like a disconnect.
        this.onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The listeners map is iterated under the manager's connections lock, so changes to it
        // made under that lock cannot interleave with this loop.
        synchronized(this.manager.connections) {
            this.manager.handler.removeMessages(1, this.bindKey);
            this.binder = service;
            this.componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
                connection.onServiceConnected(name, service);
            }

            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized(this.manager.connections) {
            this.manager.handler.removeMessages(1, this.bindKey);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
                connection.onServiceDisconnected(name);
            }

            this.state = 2;
        }
    }
}
