package max;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains the result of an Activity: its result code and optional result data.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel source) {

            // Fields are read back in the order writeToParcel wrote them: the result code, then a
            // 0/1 flag, then the Intent only when the flag is 1.
            return new ActivityResult(
                    source.readInt(),
                    source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source));
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
    public final int resultCode;

    public final Intent data;

    /**
     * Constructs an ActivityResult.
     *
     * @param resultCode The integer result code returned by the child activity through its
     *        setResult().
     * @param data An Intent, which may be used to return data back to the calling activity.
     */
    public ActivityResult(
            int resultCode,
            Intent data) {

        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {

        // RESULT_OK and RESULT_CANCELED print by name; any other code prints as its number, so 5
        // gives "resultCode=5".
        return "ActivityResult{"
                + "resultCode="
                + (resultCode == Activity.RESULT_OK
                ? "RESULT_OK"
                : resultCode == Activity.RESULT_CANCELED
                    ? "RESULT_CANCELED"
                    : String.valueOf(resultCode))
                + ", data="
                + data
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // The flag lets a null data survive the round trip; it must stay in step with
        // createFromParcel.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
