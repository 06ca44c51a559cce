/*
 * Immutable value record for a favourite contact, holding a name, contact and group ids, presence
 * text and level, jid, group name, lookup URI and a flag. Equality and hash cover all nine fields,
 * and each boxed field may be null. toString passes the name, jid and group name through a hash
 * before printing them, and it leaves out the flag.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class Favourite implements KoinComponent {
    public final String name;

    public final Long contactId;

    public final String presence;

    public final Integer presenceLevel;

    public final String jid;

    public final String groupName;

    public final Long groupId;

    public final String lookupUri;
    public final boolean isFlagged;

    /**
     * Parameter order differs from field order: lookupUri and isFlagged come before groupName,
     * groupId and presenceLevel, so callers must follow this signature.
     */
    public Favourite(String name, Long contactId, String presence, String lookupUri, String jid, boolean isFlagged, String groupName, Long groupId, Integer presenceLevel) {
        this.name = name;
        this.contactId = contactId;
        this.presence = presence;
        this.lookupUri = lookupUri;
        this.jid = jid;
        this.isFlagged = isFlagged;
        this.groupName = groupName;
        this.groupId = groupId;
        this.presenceLevel = presenceLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any non-Favourite, including null, is unequal.
        if (!(obj instanceof Favourite)) {
            return false;
        }
        Favourite favourite = (Favourite) obj;
        if (!Intrinsics.areEqual(this.name, favourite.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactId, favourite.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.presence, favourite.presence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lookupUri, favourite.lookupUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jid, favourite.jid)) {
            return false;
        }
        // The only primitive field, so it is compared by value instead of through areEqual.
        if (!(this.isFlagged == favourite.isFlagged)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, favourite.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, favourite.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.presenceLevel, favourite.presenceLevel)) {
            return false;
        }
        return true;
    }

    /**
     * Resolves dependencies from the process-wide Koin instance rather than from a scope of its
     * own.
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Standard 31-multiplier chain in which each null field contributes 0. Its order follows
        // the constructor, not the field declarations, so reordering the steps changes every hash.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        Long contactId = this.contactId;
        result = (result + (contactId == null ? 0 : contactId.hashCode())) * 31;
        String presence = this.presence;
        result = (result + (presence == null ? 0 : presence.hashCode())) * 31;
        String lookupUri = this.lookupUri;
        result = (result + (lookupUri == null ? 0 : lookupUri.hashCode())) * 31;
        String jid = this.jid;
        result = io.sentry.android.core.v0.g((result + (jid == null ? 0 : jid.hashCode())) * 31, this.isFlagged, 31);
        String groupName = this.groupName;
        result = (result + (groupName == null ? 0 : groupName.hashCode())) * 31;
        Long groupId = this.groupId;
        result = (result + (groupId == null ? 0 : groupId.hashCode())) * 31;
        Integer presenceLevel = this.presenceLevel;
        return result + (presenceLevel == null ? 0 : presenceLevel.hashCode());
    }

    @Override
    public String toString() {
        String name = this.name;
        // Null fields print as empty strings, and non-null text is replaced by its
        // MiscUtils.sha224 result, so the raw text of these three fields is not printed.
        String hashedName = "";
        if (name != null) {
            hashedName = MiscUtils.sha224(name);
        }
        String jid = this.jid;
        String hashedJid = "";
        if (jid != null) {
            hashedJid = MiscUtils.sha224(jid);
        }
        String groupName = this.groupName;
        String hashedGroupName = "";
        if (groupName != null) {
            hashedGroupName = MiscUtils.sha224(groupName);
        }
        // Field order here follows the declarations, not the constructor.
        StringBuilder sb = new StringBuilder("Favourite(name=");
        sb.append(hashedName);
        sb.append(", contactId=");
        sb.append(this.contactId);
        sb.append(", presence=");
        sb.append(this.presence);
        sb.append(", presenceLevel=");
        sb.append(this.presenceLevel);
        sb.append(", jid=");
        io.sentry.android.core.t0.i(sb, hashedJid, ", groupName=", hashedGroupName, ", groupId=");
        sb.append(this.groupId);
        sb.append(", lookupUri=");
        sb.append(this.lookupUri);
        sb.append(")");
        return sb.toString();
    }
}
