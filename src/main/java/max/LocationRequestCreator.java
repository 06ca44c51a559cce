package max;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel parcel) {
         int n = ParcelReader.readHeader(parcel);
         ArrayList arrayList = null;
         boolean byteArrayField = false;
         boolean byteVector = false;
         while (parcel.dataPosition() < n) {
             int byteArrayField2 = parcel.readInt();
             switch ((char)byteArrayField2) {
                 case '\u0001': {
                     arrayList = ParcelReader.createTypedList(parcel, byteArrayField2, LocationRequest.CREATOR);
                     continue;
                 }
                 case '\u0002': {
                     byteArrayField = ParcelReader.readBoolean(parcel, byteArrayField2);
                     continue;
                 }
                 case '\u0003': {
                     byteVector = ParcelReader.readBoolean(parcel, byteArrayField2);
                     continue;
                 }
                 default: {
                     ParcelReader.skipField(parcel, byteArrayField2);
                 }
             }
         }
         ParcelReader.skipToEnd(parcel, n);
         return new SelectionResult(arrayList, byteArrayField, byteVector);
     }

     @Override
     public final Object[] newArray(int n) {
         return new SelectionResult[n];
     }
}
