/*
 * A safe-parcelable wrapper around a non-null list. Its equality treats the list as a set: two
 * instances are equal when each list contains every element of the other. For example, [a, a, b]
 * equals [b, a].
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class ParcelableItemList extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelListCreator();

    public final List items;

    public ParcelableItemList(ArrayList arrayList) {
        // A null list is rejected here, so equals, hashCode and writeToParcel may rely on items
        // being set.
        Preconditions.checkNotNull(arrayList);
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableItemList)) {
            return false;
        }
        ParcelableItemList parcelableItemList = (ParcelableItemList) obj;
        List list = parcelableItemList.items;
        List list2 = this.items;
        if (list2.containsAll(list) && parcelableItemList.items.containsAll(list2)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a HashSet copy ignores order and duplicates, which keeps hashCode consistent
        // with the set-style equals.
        return Arrays.hashCode(new Object[]{new HashSet(this.items)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the id of a safe-parcel object header
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        // The whole list is written as field 1 inside the header started above.
        CommonUtils.writeParcelableListField(parcel, 1, this.items);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
