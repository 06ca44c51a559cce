/*
 * Holds one contact's presence report for a bare JID and can turn it into a PresenceStatus using
 * objects looked up from Koin. The constructor fixes the user, type and presence fields. label,
 * statusCode, priority and presenceRef are mutable public fields that start as null.
 * createPresence runs only when the IM frontend reports IM available, and it takes the Android
 * Context from the same scope. equals compares every field except presenceRef, while toString
 * shows only the constructor fields.
 */
package max;

import android.content.Context;
import org.jxmpp.jid.BareJid;

import com.cysadex.im.PresenceStatus;
import com.cysadex.im.frontend.ImFrontend;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ContactPresence implements KoinComponent {

    public ContactPresence(BareJid user, int type, int presenceType, int presenceMode, String presenceStatus) {
        this.user = user;
        this.type = type;
        this.presenceType = presenceType;
        this.presenceMode = presenceMode;
        this.presenceStatus = presenceStatus;
    }

    public final BareJid user;
    public final int type;
    public final int presenceType;
    public final int presenceMode;
    public final String presenceStatus;
    public String label;
    public Integer statusCode;
    public Integer priority;
    public ChangeType presenceRef;

    public final PresenceStatus createPresence() {
        // Returns null when IM is not available. Lookups use this object's scope if it is a
        // KoinScopeComponent, otherwise the global one.
        if (((ImFrontend) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).isImAvailable(false)) {
            // The Context is resolved through the same scope choice as the availability check
            // above, so both come from one container.
            Context context = (Context) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            Integer priority = this.priority;
            // A priority that was never set reaches the factory as -1.
            int i = priority != null ? priority : -1;

            return PresenceStatus.FACTORY.create(context, this.presenceType, this.presenceMode, this.presenceStatus, i);
        }

        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        // This is an exact class match rather than instanceof. A null other gives a null class, so
        // the result is false.
        Class<?> otherClass = other != null ? other.getClass() : null;

        if (!ContactPresence.class.equals(otherClass))
            return false;

        ContactPresence contactPresence = (ContactPresence) other;

        return Intrinsics.areEqual(this.user, contactPresence.user) && this.type == contactPresence.type && this.presenceType == contactPresence.presenceType &&
                this.presenceMode == contactPresence.presenceMode && Intrinsics.areEqual(this.presenceStatus, contactPresence.presenceStatus) &&
                Intrinsics.areEqual(this.label, contactPresence.label) && Intrinsics.areEqual(this.statusCode, contactPresence.statusCode) &&
                Intrinsics.areEqual(this.priority, contactPresence.priority);
    }

    @Override
    public final Koin getKoin() {
        // Always uses the global Koin context, whatever scope this object might have.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, even when label, statusCode or priority
        // change after the object is put in a hash set.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContactPresence(user=");
        sb.append((Object) this.user);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", presenceType=");
        sb.append(this.presenceType);
        sb.append(", presenceMode=");
        sb.append(this.presenceMode);
        sb.append(", presenceStatus=");
        sb.append(this.presenceStatus);
        sb.append(")");
        return sb.toString();
    }
}
