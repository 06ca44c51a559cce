package max;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link CodedEnum} values from the int code read from a parcel.
 */
public final class EnumParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int val = in.readInt();
    try {
      return CodedEnum.fromCode(val);
    } catch (CodedEnum.UnsupportedCodeException e) {
      // An unknown code fails the whole read with IllegalArgumentException instead of yielding a
      // value.
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new CodedEnum[size];
  }
}
