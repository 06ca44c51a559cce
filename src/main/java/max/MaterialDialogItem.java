/*
 * Immutable value for one dialog entry: its text, an optional icon resource id and a type.
 * Equality, hashing and toString cover all three fields. The Context constructor only resolves the
 * text from a string resource.
 */
package max;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialDialogItem<T extends DialogItemType> {
    public final String itemText;
    public final Integer iconResId;
    public final Enum type;

    public MaterialDialogItem(String itemText, T type, Integer iconResId) {
        this.itemText = itemText;
        // T must be an enum constant, since the cast to Enum throws ClassCastException for any
        // other DialogItemType.
        this.type = (Enum) type;
        this.iconResId = iconResId;
    }

    public MaterialDialogItem(Context context, int textResId, T type, Integer iconResId) {
        this(context.getString(textResId), type, iconResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialDialogItem)) {
            return false;
        }
        MaterialDialogItem materialDialogItem = (MaterialDialogItem) obj;
        if (!Intrinsics.areEqual(this.itemText, materialDialogItem.itemText) || !Intrinsics.areEqual(this.type, materialDialogItem.type) || !Intrinsics.areEqual(this.iconResId, materialDialogItem.iconResId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (type hash + text hash * 31) * 31, then adds the icon's hash, or 0 when there
        // is no icon, so items equal under equals hash alike.
        int hashCode = (this.type.hashCode() + (this.itemText.hashCode() * 31)) * 31;
        Integer num = this.iconResId;
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "MaterialDialogItem(itemText=" + this.itemText + ", type=" + this.type + ", iconResId=" + this.iconResId + ')';
    }
}
