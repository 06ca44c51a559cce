/*
 * Bundles up to four views of one contact row, any of which may be null. Two bundles are equal
 * when each slot holds equal views or both hold null, and hashCode and toString cover the same
 * four slots.
 */
package max;

import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ContactViews {
    public final TextView nameView;
    public final TextView numberView;
    public final ImageView imageView;
    public final TextView initialsView;

    public ContactViews() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every slot ends up null.
        this(null, null, null, 15);
    }

    public ContactViews(TextView nameView, ImageView imageView, TextView initialsView, int mask) {
        // Each mask bit nulls one argument: 1 the name, 4 the image, 8 the initials. The number
        // view is always null through this constructor, so bit 2 changes nothing. For example,
        // mask 4 keeps the name and initials but drops the image.
        this((mask & 1) != 0 ? null : nameView, null, (mask & 4) != 0 ? null : imageView, (mask & 8) != 0 ? null : initialsView);
    }

    public ContactViews(TextView nameView, TextView numberView, ImageView imageView, TextView initialsView) {
        this.nameView = nameView;
        this.numberView = numberView;
        this.imageView = imageView;
        this.initialsView = initialsView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactViews)) {
            return false;
        }
        ContactViews contactViews = (ContactViews) other;
        return Intrinsics.areEqual(this.nameView, contactViews.nameView) && Intrinsics.areEqual(this.numberView, contactViews.numberView) && Intrinsics.areEqual(this.imageView, contactViews.imageView) && Intrinsics.areEqual(this.initialsView, contactViews.initialsView);
    }

    @Override
    public final int hashCode() {
        TextView textView = this.nameView;
        // A null slot counts as 0. Each step multiplies the running total by 31 before adding the
        // next slot, in the same field order that equals compares.
        int iHashCode = (textView == null ? 0 : textView.hashCode()) * 31;
        TextView textView2 = this.numberView;
        int iHashCode2 = (iHashCode + (textView2 == null ? 0 : textView2.hashCode())) * 31;
        ImageView imageView = this.imageView;
        int iHashCode3 = (iHashCode2 + (imageView == null ? 0 : imageView.hashCode())) * 31;
        TextView textView3 = this.initialsView;
        return iHashCode3 + (textView3 != null ? textView3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ContactViews(nameView=" + this.nameView + ", numberView=" + this.numberView + ", imageView=" + this.imageView + ", initialsView=" + this.initialsView + ")";
    }
}
