/*
 * Rebuilds a CallData.Builder from a parcel laid out as a header followed by keyed fields. It
 * reads the header, then loops reading one int key per field and uses the key's id to pick which
 * of seven values to read. Keys it does not recognise are skipped, and the end is checked before
 * the builder is made. Fields missing from the parcel keep their defaults of false or null.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CallDataParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int parcelableSize = ParcelReader.beginHeader(parcel);
    boolean isInCall = false;
    boolean isPersistentNotificationEnabled = false;
    boolean hasPhoto = false;
    String subscriberId = null;
    String serviceProviderURL = null;
    String cellConfiguration = null;
    ArrayList<String> codecs = null;

    // The value returned by beginHeader is compared with the data position, so it acts as the
    // offset where this object's fields end rather than as a length.
    while (parcel.dataPosition() < parcelableSize) {
      int key = parcel.readInt();

      // Casting to char keeps only the low 16 bits of the key, so the field id comes from those
      // bits, while the readers still get the full key.
      switch ((char) key) {
        case 1:
          isInCall = ParcelReader.readBoolean(parcel, key);
          break;
        case 2:
          subscriberId = ParcelReader.readString(parcel, key);
          break;
        case 3:
          serviceProviderURL = ParcelReader.readString(parcel, key);
          break;
        case 4:
          isPersistentNotificationEnabled = ParcelReader.readBoolean(parcel, key);
          break;
        case 5:
          cellConfiguration = ParcelReader.readString(parcel, key);
          break;
        case 6:
          {
            int size = ParcelReader.readSize(parcel, key);
            int dataPosition = parcel.dataPosition();
            // An empty field gives null rather than an empty list, and the break leaves the switch
            // with the position just after the size.
            if (size == 0) {
              codecs = null;
              break;
            }
            codecs = parcel.createStringArrayList();
            // Jumping to the field's start plus its declared size makes the next key be read from
            // the right place, whatever createStringArrayList consumed.
            parcel.setDataPosition(dataPosition + size);
            break;
          }
        case 7:
          hasPhoto = ParcelReader.readBoolean(parcel, key);
          break;
        default:
          // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields still
          // parses.
          ParcelReader.skipUnknown(parcel, key);
      }
    }

    ParcelReader.endHeader(parcel, parcelableSize);

    return new CallData.Builder(
        isInCall,
        subscriberId,
        serviceProviderURL,
        isPersistentNotificationEnabled,
        cellConfiguration,
        codecs,
        hasPhoto);
  }

  @Override
  public final Object[] newArray(int size) {
    // The array type matches the objects createFromParcel returns.
    return new CallData.Builder[size];
  }
}
