/*
 * Parcelable list of UvmEntry objects with order-insensitive equality, JSON export and parcel
 * writing. equals and hashCode both treat the list as a set. toJson turns each entry into a small
 * array, and writeToParcel stores the list as field 1 inside a variable-length header.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UvmEntryList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UvmEntryList> CREATOR = new UvmEntryListCreator();
    public final List entries;

    public UvmEntryList(ArrayList arrayList) {
        this.entries = arrayList;
    }

    /**
     * Two lists are equal when each contains all of the other's elements, so order and repeats are
     * ignored: [a, b], [b, a] and [a, a, b] all match. Two null lists are equal; a null list never
     * equals a non-null one.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof UvmEntryList)) {
            return false;
        }
        UvmEntryList uvmEntryList = (UvmEntryList) obj;
        List list = this.entries;
        if (list == null && uvmEntryList.entries == null) {
            return true;
        }
        if (list == null) {
            return false;
        }
        List list2 = uvmEntryList.entries;
        return list2 != null && list.containsAll(list2) && uvmEntryList.entries.containsAll(this.entries);
    }

    public final int hashCode() {
        // Hashing a HashSet copy agrees with equals, because reordered or repeated entries give
        // the same set.
        return Arrays.hashCode(new Object[]{this.entries == null ? null : new HashSet(this.entries)});
    }

    public final JSONArray toJson() {
        try {
            JSONArray jSONArray = new JSONArray();
            List list = this.entries;
            // A null list encodes as an empty array.
            if (list == null) {
                return jSONArray;
            }
            for (int i = 0; i < list.size(); i++) {
                UvmEntry uvmEntry = (UvmEntry) list.get(i);
                JSONArray jSONArray2 = new JSONArray();
                jSONArray2.put(uvmEntry.key);
                jSONArray2.put(uvmEntry.value);
                jSONArray2.put(uvmEntry.key);
                jSONArray.put(i, jSONArray2);
            }
            return jSONArray;
        } catch (JSONException e) {
            // JSONException is wrapped in an unchecked exception, so callers need no catch.
            throw new RuntimeException("Error encoding UvmEntries to JSON object", e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be handed to finishVariableHeader after the fields are
        // written.
        int iBeginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeParcelableListField(parcel, 1, this.entries);
        CommonUtils.finishVariableHeader(parcel, iBeginVariableHeader);
    }
}
