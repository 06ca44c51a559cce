package max;

import android.content.Context;

import com.cysadex.im.PresenceStatus;
import com.cysadex.im.frontend.ImFrontend;

/**
 * Presence data for one contact. It builds a PresenceStatus only while IM is available.
 */
public final class ContactPresence implements l62 {

    public ContactPresence(ContactId user, int type, int presenceType, int presenceMode, String presenceStatus) {
        this.user = user;
        this.type = type;
        this.presenceType = presenceType;
        this.presenceMode = presenceMode;
        this.presenceStatus = presenceStatus;
    }

    public final ContactId user;
    public final int type;
    public final int presenceType;
    public final int presenceMode;
    public final String presenceStatus;
    public String label;
    public Integer statusCode;
    public Integer priority;
    public PresenceHandle presenceRef;

    public final PresenceStatus createPresence() {
        // Returns null when IM is not available. Lookups use this object's scope if it is a
        // ScopeOwner, otherwise the global one.
        if (((ImFrontend) ((Object) this instanceof ScopeOwner ? ((ScopeOwner) (Object) this).getScope() : (Scope2) l62.a.a().a.b).get(ClassRefs.factory.classOf(ImFrontend.class), null, null)).isImAvailable(false)) {
            Context context = (Context) ((Object) this instanceof ScopeOwner ? ((ScopeOwner) (Object) this).getScope() : (Scope2) l62.a.a().a.b).get(ClassRefs.factory.classOf(Context.class), null, null);
            Integer priority = this.priority;
            // A null priority is passed on as -1.
            int i = priority != null ? priority : -1;

            return PresenceStatus.FACTORY.create(context, this.presenceType, this.presenceMode, this.presenceStatus, i);
        }

        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        Class<?> otherClass = other != null ? other.getClass() : null;

        // Compares exact classes, so an instance of any other class is never equal.
        if (!ContactPresence.class.equals(otherClass))
            return false;

        ContactPresence contactPresence = (ContactPresence) other;

        // Equality includes label, statusCode and priority but leaves out presenceRef.
        return wv1.a(this.user, contactPresence.user) && this.type == contactPresence.type && this.presenceType == contactPresence.presenceType &&
                this.presenceMode == contactPresence.presenceMode && wv1.a(this.presenceStatus, contactPresence.presenceStatus) &&
                wv1.a(this.label, contactPresence.label) && wv1.a(this.statusCode, contactPresence.statusCode) &&
                wv1.a(this.priority, contactPresence.priority);
    }

    @Override
    public final j62 getKoin() {
        return l62.a.a();
    }

    @Override
    public final int hashCode() {
        // The constant 0 stays consistent with equals even though equals reads mutable fields;
        // every instance falls in the same hash bucket.
        return 0;
    }

    @Override
    public final String toString() {
        // The output leaves out label, statusCode, priority and presenceRef.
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
