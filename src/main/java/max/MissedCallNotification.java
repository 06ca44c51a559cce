/*
 * Builds the missed-call notification from whatever the MissedCallNotifier has pending. update
 * clears the previous notification, fetches the pending spec through Koin and, only when it is a
 * MissedCallNotification, builds a new one from the context; hasNotification then records whether
 * one was built.
 */
package max;

import android.content.Context;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class MissedCallNotification extends AppNotification {
    public static final Logger3 LOG = new Logger3(MissedCallNotification.class);
    public final NotificationType type = NotificationType.MISSED_CALL;

    public MissedCallNotification(Context context) {
        super(context);
    }

    @Override
    public final NotificationType getType() {
        return this.type;
    }

    @Override
    public final void update() {
        MissedCallNotifier.MissedCallNotification missedCallNotification = null;
        // Cleared first so a stale notification never survives an update that finds nothing
        // pending.
        this.notification = null;
        NotificationHelper.NotificationSpec spec = ((MissedCallNotifier) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MissedCallNotifier.class), null, null)).getPending();
        // A null spec or one of any other NotificationSpec type is treated the same as having no
        // missed calls.
        if (spec instanceof MissedCallNotifier.MissedCallNotification) {
            missedCallNotification = (MissedCallNotifier.MissedCallNotification) spec;
        }
        Logger3 logger3 = LOG;
        boolean z;
        if (missedCallNotification != null) {
            logger3.log(4, "Got some missed calls, build notification");
            this.notification = missedCallNotification.buildNotification(this.context);
            z = true;
        } else {
            logger3.getClass();
            z = false;
        }
        this.hasNotification = z;
    }
}
