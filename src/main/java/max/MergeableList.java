/*
 * Value wrapper around a va that merges with another instance by joining their items, and compares
 * by those items.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MergeableList extends oj4<MergeableList> {
    public final va items;

    public MergeableList(va items) {
        this.items = items;
    }

    /**
     * Null yields this. Otherwise an empty side is dropped: this empty and other holding items
     * returns other's va unchanged. Only two non-empty lists are joined, in a j70 with this list
     * first.
     */
    @Override // max.oj4
    public final MergeableList a(oj4 nullableOther) {
        MergeableList other = (MergeableList) nullableOther;
        if (other == null) {
            return this;
        }
        va itemsToAdd = other.items;
        va itemsToAdd2 = this.items;
        return new MergeableList(!itemsToAdd2.isEmpty() ? !itemsToAdd.isEmpty() ? new j70(itemsToAdd2, itemsToAdd) : itemsToAdd2 : itemsToAdd);
    }

    @Override // max.oj4
    public final b42<? extends MergeableList> b() {
        return Reflection.getOrCreateKotlinClass(MergeableList.class);
    }

    @Override // max.oj4
    public final MergeableList c(oj4 nullableOther) {
        if (Intrinsics.areEqual((MergeableList) nullableOther, this)) {
            return this;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MergeableList)) {
            return false;
        }
        return Intrinsics.areEqual(((MergeableList) other).items, this.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
