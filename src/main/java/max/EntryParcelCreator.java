/*
 * Rebuilds an xa5 from a parcel by reading tagged fields until the offset returned by
 * ParcelReader.n. ParcelReader.g is then called with that offset before the object is built.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class EntryParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.n(parcel);
        String text3 = null;
        String text4 = null;
        String text6 = null;
        ArrayList list = null;
        xa5 nested = null;
        int value = 0;
        // Each field starts with an int header whose low 16 bits (the char cast) give the field
        // id. Ids 1, 3, 4, 6, 7 and 8 are read; any other id goes to ParcelReader.m with its
        // header.
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                value = ParcelReader.i(parcel, readInt);
            } else if (c == 3) {
                text3 = ParcelReader.d(parcel, readInt);
            } else if (c == 4) {
                text4 = ParcelReader.d(parcel, readInt);
            } else if (c == 6) {
                text6 = ParcelReader.d(parcel, readInt);
            } else if (c == 7) {
                nested = ParcelReader.c(parcel, readInt, xa5.CREATOR);
            } else if (c == '\b') {
                list = ParcelReader.f(parcel, readInt, m41.CREATOR);
            } else {
                ParcelReader.m(parcel, readInt);
            }
        }
        ParcelReader.g(parcel, n);
        // Fields absent from the parcel keep their defaults, 0 for the int and null for the rest.
        return new xa5(value, text3, text4, text6, list, nested);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new xa5[i];
    }
}
