/*
 * Parcelable result carrying a list of strings and an optional token; its status depends on
 * whether a token is present.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringListResult extends AbstractSafeParcelable implements HasStatus {
    public static final Parcelable.Creator<StringListResult> CREATOR = new ResultCreator4();
    public final List items;
    public final String token;

    public StringListResult(ArrayList arrayList, String str) {
        this.items = arrayList;
        this.token = str;
    }

    @Override
    public final Status getStatus() {
        // The token alone decides the status; the list plays no part in it.
        if (this.token != null) {
            return Status.o;
        }
        return Status.s;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        List list = this.items;
        // A null list writes no field 1 at all. Otherwise the list is wrapped in a variable-length
        // header whose size is filled in after the strings are written.
        if (list != null) {
            int beginVariableHeader2 = CommonUtils.beginVariableHeader(parcel, 1);
            parcel.writeStringList(list);
            CommonUtils.finishVariableHeader(parcel, beginVariableHeader2);
        }
        // The token is written as field 2, after the list.
        CommonUtils.writeStringField(parcel, 2, this.token);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
