/*
 * Base for receivers bound to a single intent action. It logs its register and unregister calls
 * and gives access to the global Koin container. The action given at construction is both logged
 * and used to build the IntentFilter. register must come before unregister on the same context.
 */
package max;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public abstract class GlobalBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    public final String action;
    public final Logger3 LOG;
    /**
     * Resolves AndroidVersion from Koin once, under a lock, on first use. A receiver that has its
     * own Koin scope resolves from that scope; every other receiver falls back to the global root
     * scope.
     */
    public final Object lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new Producer() {
                @Override
                public final Object invoke() {
                    GlobalBroadcastReceiver receiver = GlobalBroadcastReceiver.this;
                    if (!(receiver instanceof KoinScopeComponent)) {
                        return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
                    }
                    Scope scope = ((KoinScopeComponent) receiver).getScope();
                    return scope.get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
                }
            });

    public GlobalBroadcastReceiver(String str) {
        this.action = str;
        String simpleName = getClass().getSimpleName();
        // Anonymous subclasses have an empty simple name, so they log under
        // GlobalBroadcastReceiver's class instead.
        this.LOG = simpleName.length() == 0 ? new Logger3(GlobalBroadcastReceiver.class) : new Logger3(getClass().getSimpleName(), null);
    }

    public final void register(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("Register GlobalBroadcastReceiver ");
        builder.append(action);
        String sb = builder.toString();
        this.LOG.log(sb);
        // Registered as not exported, so only this app and the system can deliver the action to
        // it.
        ContextCompat.registerReceiver(context, this, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregister(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("Unregister GlobalBroadcastReceiver ");
        builder.append(action);
        String sb = builder.toString();
        this.LOG.log(sb);
        // Android throws IllegalArgumentException here if this receiver is not currently
        // registered on the context.
        context.unregisterReceiver(this);
    }

    @Override
    public final Koin getKoin() {
        // Always returns the global container, even when a subclass has its own scope.
        return GlobalContext.INSTANCE.get();
    }
}
