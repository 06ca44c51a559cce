/*
 * Parcelable result holding a list of items and two flags, written in safe-parcel form.
 * writeToParcel opens a header, writes the list as field 1 and the flags as fields 2 and 3, each
 * as an int 1 or 0. It then closes the header with the value it got when opening it.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SelectionResult extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SelectionResult> CREATOR = new SelectionResultCreator();
    public final List items;
    public final boolean includeNames;
    public final boolean includeAddresses;

    public SelectionResult(ArrayList arrayList, boolean includeNames, boolean includeAddresses) {
        items = arrayList;
        this.includeNames = includeNames;
        this.includeAddresses = includeAddresses;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = CommonUtils.beginVariableHeader(parcel, 20293);
        // The list is wrapped in a read-only view before writing; the stored list itself is not
        // copied.
        CommonUtils.writeParcelableListField(parcel, 1, Collections.unmodifiableList(items));
        CommonUtils.writeHeaderShort(parcel, 2, 4);
        parcel.writeInt(includeNames ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(includeAddresses ? 1 : 0);
        CommonUtils.finishVariableHeader(parcel, n);
    }
}
