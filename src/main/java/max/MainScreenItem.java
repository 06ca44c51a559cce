/*
 * Immutable value for one main-screen entry: an id, title and icon resource ids, and a tab. equals
 * compares all four fields, hashCode folds all four together, and toString prints each one.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class MainScreenItem {
    public final String itemId;
    public final int titleResId;
    public final int iconResId;
    public final FeatureFlag2 tabEnum;

    public MainScreenItem(String itemId, int titleResId, int iconResId, FeatureFlag2 tabEnum) {
        this.itemId = itemId;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.tabEnum = tabEnum;
    }

    /** The item's id, tab, title and icon under the names the main screen reads them by. */
    public String getId() {
        return itemId;
    }

    public FeatureFlag2 getTab() {
        return tabEnum;
    }

    public int getTitleRes() {
        return titleResId;
    }

    public int getIconRes() {
        return iconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MainScreenItem) {
                MainScreenItem otherItem = (MainScreenItem) other;
                // Intrinsics.areEqual is a null-tolerant equals for the id; the two resource ids
                // are compared as ints and the tab by reference.
                if (!Intrinsics.areEqual(this.itemId, otherItem.itemId)) {
                    return false;
                }
                if (this.titleResId != otherItem.titleResId) {
                    return false;
                }
                if (this.iconResId != otherItem.iconResId) {
                    return false;
                }
                return this.tabEnum == otherItem.tabEnum;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // itemId and tabEnum are dereferenced here, so both must be non-null for hashing.
        int result = this.itemId.hashCode() * 31;
        // Each int field is folded into the running hash through HashHelper.hashInt, which
        // receives the multiplier 31.
        int withTitle = HashHelper.hashInt(this.titleResId, result, 31);
        int withIcon = HashHelper.hashInt(this.iconResId, withTitle, 31);
        // The tab's hash is added last without another multiplication.
        return this.tabEnum.hashCode() + withIcon;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MainScreenItem(");
        sb.append("itemId=");
        sb.append(this.itemId);
        sb.append(", ");
        sb.append("titleResId=");
        sb.append(this.titleResId);
        sb.append(", ");
        sb.append("iconResId=");
        sb.append(this.iconResId);
        sb.append(", ");
        sb.append("tabEnum=");
        sb.append(this.tabEnum);
        sb.append(")");
        return sb.toString();
    }
}
