/*
 * Value holder that pairs a fragment with its tab title and tab enum, with equality, hashing and
 * printing over all three.
 */
package max;

import androidx.fragment.app.Fragment;

public final class PhonePagerItem {
    public final Fragment fragment;
    public final String tabTitle;
    public final FeatureFlag2 tabEnum;

    public PhonePagerItem(Fragment fragment, String tabTitle, FeatureFlag2 tabEnum) {
        this.fragment = fragment;
        this.tabTitle = tabTitle;
        this.tabEnum = tabEnum;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fragment and title compare with equals, while tabEnum compares by identity; a null
        // fragment or title in this item throws.
        return obj instanceof PhonePagerItem
                && this.fragment.equals(((PhonePagerItem) obj).fragment)
                && this.tabTitle.equals(((PhonePagerItem) obj).tabTitle)
                && this.tabEnum == ((PhonePagerItem) obj).tabEnum;
    }

    @Override
    public int hashCode() {
        // The hash draws on all three fields that equals compares, starting from the fragment's
        // hash times 31.
        return this.tabEnum.hashCode() + HashHelper.combine(this.tabTitle, this.fragment.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "PhonePagerItem(fragment=" + this.fragment + ", tabTitle=" + this.tabTitle + ", tabEnum=" + this.tabEnum + ")";
    }
}
