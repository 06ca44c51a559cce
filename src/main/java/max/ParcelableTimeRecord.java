/*
 * An immutable record of nine values written to a Parcel in the safe-parcel layout. It writes a
 * variable-length header, then fields tagged 1 to 9 in declaration order: fixed-size headers for
 * ints and longs, and a string helper for the two text fields. The CREATOR builds instances from a
 * parcel.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTimeRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableTimeRecord> CREATOR = new ParcelableTimeRecordCreator();
    public final int major;
    public final int minor;
    public final int build;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String label;
    public final int priority;
    public final int flags;

    public ParcelableTimeRecord(int major, int minor, int build, long startTime, long endTime, String name, String label, int priority, int flags) {
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.label = label;
        this.priority = priority;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Keeps the header position for finishVariableHeader, which closes the record after the
        // last field.
        int header = CommonUtils.beginVariableHeader(parcel, 20293);
        // Each fixed-size field is preceded by its tag and byte size, 4 for ints and 8 for longs.
        // Tags must stay stable for the reading side to match them.
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(major);
        CommonUtils.writeHeaderShort(parcel, 2, 4);
        parcel.writeInt(minor);
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(build);
        CommonUtils.writeHeaderShort(parcel, 4, 8);
        parcel.writeLong(startTime);
        CommonUtils.writeHeaderShort(parcel, 5, 8);
        parcel.writeLong(endTime);
        CommonUtils.writeStringField(parcel, 6, name);
        CommonUtils.writeStringField(parcel, 7, label);
        CommonUtils.writeHeaderShort(parcel, 8, 4);
        parcel.writeInt(priority);
        CommonUtils.writeHeaderShort(parcel, 9, 4);
        parcel.writeInt(flags);
        CommonUtils.finishVariableHeader(parcel, header);
    }
}
