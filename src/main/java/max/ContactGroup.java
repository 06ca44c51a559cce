/*
 * Value type for a contact group that ties a group to an account, with visibility and deletion
 * flags. Equality, hashing and toString cover every field except createdAt, so two instances made
 * at different times with the same data are equal.
 */
package max;

import io.sentry.android.core.t0;
import io.sentry.android.core.v0;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * A contact group with its account and state flags.
 */
public final class ContactGroup {
    public final long groupId;

    /** Set when the instance is created; not part of equality. */
    public Date createdAt;

    public final String sourceId;

    /**
     * androidGroupId is the only mutable field used in equality and hashing, so changing it while
     * the object sits in a hash-based set or map changes its hash.
     */
    public Long androidGroupId;

    public final String title;

    public final String accountName;

    public final String accountType;

    public final boolean isVisible;

    public final boolean isDeleted;

    public ContactGroup(long groupId, String sourceId, Long androidGroupId, String title, String accountName, String accountType, boolean isVisible, boolean isDeleted) {
        this.groupId = groupId;
        this.sourceId = sourceId;
        this.androidGroupId = androidGroupId;
        this.title = title;
        this.accountName = accountName;
        this.accountType = accountType;
        this.isVisible = isVisible;
        this.isDeleted = isDeleted;
        this.createdAt = new Date();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContactGroup)) return false;
        ContactGroup that = (ContactGroup) other;
        // Nullable fields are compared with Intrinsics.areEqual, so two nulls match; groupId and
        // the two flags use ==.
        return groupId == that.groupId && Intrinsics.areEqual(sourceId, that.sourceId) && Intrinsics.areEqual(androidGroupId, that.androidGroupId) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(accountName, that.accountName) && Intrinsics.areEqual(accountType, that.accountType) && isVisible == that.isVisible && isDeleted == that.isDeleted;
    }

    /**
     * Uses the usual multiply-by-31 chain. A null androidGroupId adds 0, but sourceId, title,
     * accountName and accountType are dereferenced directly, so a null in any of them throws
     * NullPointerException here even though equals accepts it.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        Long androidGroupId = this.androidGroupId;
        int m = (Long.hashCode(this.groupId) * 31 + this.sourceId.hashCode()) * 31;
        m = (m + (androidGroupId == null ? 0 : androidGroupId.hashCode())) * 31;
        m = v0.g((((m + this.title.hashCode()) * 31 + this.accountName.hashCode()) * 31 + this.accountType.hashCode()) * 31, isVisible, 31);
        return Boolean.hashCode(this.isDeleted) + m;
    }

    @Override
    public final String toString() {
        Long androidGroupId = this.androidGroupId;
        // groupId is printed under the label id, and createdAt is left out of the text.
        StringBuilder sb = new StringBuilder("ContactGroup(id=");
        sb.append(this.groupId);
        sb.append(", sourceId=");
        sb.append(this.sourceId);
        sb.append(", androidGroupId=");
        sb.append(androidGroupId);
        sb.append(", title=");
        sb.append(this.title);
        t0.i(sb, ", accountName=", this.accountName, ", accountType=", this.accountType);
        sb.append(", isVisible=");
        sb.append(this.isVisible);
        sb.append(", isDeleted=");
        sb.append(this.isDeleted);
        sb.append(")");
        return sb.toString();
    }
}
