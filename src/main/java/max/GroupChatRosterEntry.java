package max;

import com.cysadex.im.JidRosterEntry;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a GroupChatID and a JidRosterEntry, to represent a single contact
 * in a group chat roster (i.e. it links a unique contact, identified by the
 * JidRosterEntry, and the group it is a part of, identified by the GroupChatID)
 */
public final class GroupChatRosterEntry {

    public final String groupChatId;
    public final JidRosterEntry jidRosterEntry;

    /**
     * The jid argument is stored as groupChatId.
     */
    public GroupChatRosterEntry(
            final String jid,
            final JidRosterEntry entry) {
        this.groupChatId = jid;
        this.jidRosterEntry = entry;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof GroupChatRosterEntry) {
            // Two entries are equal only when both the group chat ID and the roster entry are
            // equal.
            if (!Intrinsics.areEqual(this.groupChatId, ((GroupChatRosterEntry) other).groupChatId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.jidRosterEntry, ((GroupChatRosterEntry) other).jidRosterEntry);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, or this throws NullPointerException. The value is
        // groupChatId hash * 31 + roster entry hash.
        return this.groupChatId.hashCode() * 31 + this.jidRosterEntry.hashCode();
    }

    @Override
    public final String toString() {
        return ("GroupChatRosterEntry(groupChatId=" + this.groupChatId + ", jidRosterEntry=" + this.jidRosterEntry) + ")";
    }
}
