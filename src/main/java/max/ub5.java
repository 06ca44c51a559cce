package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class ub5 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops in the parcel. Fields are read until the
        // position reaches it.
        int end = uu3.n(parcel);
        boolean flag = false;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field id. Field 1 is the
            // flag and field 2 the bytes.
            char fieldId = (char) header;
            if (fieldId == 1) {
                flag = uu3.h(parcel, header);
            } else if (fieldId != 2) {
                uu3.m(parcel, header);
            } else {
                bytes = uu3.b(parcel, header);
            }
        }
        uu3.g(parcel, end);
        // A field that never appears keeps its default of false or null.
        return new qb5(bytes, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new qb5[size];
    }
}
