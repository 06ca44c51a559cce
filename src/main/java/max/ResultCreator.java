/*
 * Creator that rebuilds a ParcelableSessionState from a parcel laid out as a run of tagged fields:
 * an extras bundle, a FeatureInfo array, an int code and TelemetrySettings. Fields can come in any
 * order, and unknown ids are skipped. A field that is absent stays null, or 0 for the code.
 */
package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below and is checked again once all fields are
        // read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        TelemetrySettings telemetrySettings = null;
        int code = 0;
        FeatureInfo[] features = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readInt) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, readInt, FeatureInfo.CREATOR);
                    break;
                case 3:
                    code = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    telemetrySettings = SafeParcelReader.createParcelable(parcel, readInt, TelemetrySettings.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields are assigned after construction with 0 as the argument; if an id appears twice,
        // the later value wins.
        ParcelableSessionState state = new ParcelableSessionState(0);
        state.extras = bundle;
        state.features = features;
        state.code = code;
        state.telemetry = telemetrySettings;
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableSessionState[size];
    }
}
