/*
 * Holds one immutable boolean as a SafeParcelable. equals and hashCode use only that flag, and
 * writeToParcel writes it as an int, 1 or 0, between the header begin and finish calls.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable4 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
   public static final Parcelable.Creator<BooleanParcelable4> CREATOR;
   public final boolean value;

   static {
      CREATOR = new BooleanParcelableCreator();
   }

   public BooleanParcelable4(boolean z) {
      this.value = z;
   }

   @Override
   public final boolean equals(Object obj) {
      return obj instanceof BooleanParcelable4 && this.value == ((BooleanParcelable4) obj).value;
   }

   @Override
   public final int hashCode() {
      // Example: true hashes to 31 + 1231 = 1262, and false hashes to 31 + 1237 = 1268.
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int beginObjectHeader = CommonUtils.beginVariableHeader(parcel, 20293);
      CommonUtils.writeHeaderShort(parcel, 1, 4);
      parcel.writeInt(value ? 1 : 0);
      CommonUtils.finishVariableHeader(parcel, beginObjectHeader);
   }
}
