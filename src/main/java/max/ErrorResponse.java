/*
 * Parcelable error reply that holds a ResponseErrorCode, an optional message and a sub-code. The
 * constructor turns a raw int code into the enum and rejects unknown codes. Equality and hashing
 * use all three fields, and the object writes itself into a Parcel as three numbered header
 * fields.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse extends ResponseData {
    /**
     * The Android Parcelable framework uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ErrorResponse> CREATOR = new ErrorResponseCreator();
    public final ResponseErrorCode errorCode;
    public final String errorMessage;
    public final int subCode;

    public ErrorResponse(String str, int i, int i2) {
        try {
            // fromCode fails on codes it does not support; that failure is rethrown as
            // IllegalArgumentException, so no instance exists with an unsupported code.
            this.errorCode = ResponseErrorCode.fromCode(i);
            this.errorMessage = str;
            this.subCode = i2;
        } catch (ResponseErrorCode.UnsupportedCodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final byte[] getBytes() {
        // An error reply has no byte payload, so this always throws.
        throw new UnsupportedOperationException();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // The int subCode is boxed for areEqual, which gives plain value equality here.
        return Intrinsics.areEqual(this.errorCode, errorResponse.errorCode) && Intrinsics.areEqual(this.errorMessage, errorResponse.errorMessage) && Intrinsics.areEqual(this.subCode, errorResponse.subCode);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.errorCode, this.errorMessage, this.subCode});
    }

    public final String toString() {
        ReplayEventChain builder = new ReplayEventChain(getClass().getSimpleName());
        // The code is shown as its numeric value rather than the enum's name.
        String valueOf = String.valueOf(this.errorCode.code);
        io.sentry.android.replay.capture.ValueHolder builder2 = new SessionReplayCapturer();
        ((io.sentry.android.replay.capture.ValueHolder) builder.tail).next = builder2;
        builder.tail = builder2;
        builder2.value = valueOf;
        builder2.name = "errorCode";
        String str = this.errorMessage;
        // A null message is left out of the text instead of being printed as null.
        if (str != null) {
            builder.append(str, "errorMessage");
        }
        return builder.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is passed to finishVariableHeader, which completes the
        // header once all fields are written.
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        int i2 = this.errorCode.code;
        // Each int field is preceded by a header giving field id and size 4, the four bytes
        // writeInt then emits.
        CommonUtils.writeHeaderShort(parcel, 2, 4);
        parcel.writeInt(i2);
        CommonUtils.writeStringField(parcel, 3, this.errorMessage);
        CommonUtils.writeHeaderShort(parcel, 4, 4);
        parcel.writeInt(this.subCode);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
