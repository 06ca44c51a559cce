package max;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

public final class TokenParcelableCreator implements Parcelable.Creator<TokenParcelable> {
    @Override
    public final TokenParcelable createFromParcel(Parcel parcel) {

        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            str = SafeParcelReader.createString(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TokenParcelable(str);
    }

    @Override
    public final TokenParcelable[] newArray(int size) {
        return new TokenParcelable[size];
    }
}
