/*
 * Carries a Token Binding status and an optional id. The constructor maps the status string to a
 * Status through fromValue, turning an unknown string into IllegalArgumentException. Equality and
 * hashing use both fields. writeToParcel writes the status as its string under field 2 and the id
 * under field 3, framed by a header begun and finished around them.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import io.sentry.android.core.TinkKeyDispatcher;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Token Binding status and id, written to a parcel.
 */
public final class TokenBinding extends AbstractSafeParcelable {

    public enum Status implements Parcelable {
        PRESENT("present"),
        SUPPORTED("supported"),
        NOT_SUPPORTED("not-supported");

        public static final Creator<Status> CREATOR = new TokenBindingStatusCreator();

        public final String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match, so "Present" throws. A null value throws
         * NullPointerException from equals.
         */
        public static Status fromValue(String value) throws InvalidStatusException {
            for (Status status : Status.values()) {
                if (value.equals(status.value)) {
                    return status;
                }
            }

            throw new InvalidStatusException(TinkKeyDispatcher.concatThree("TokenBindingStatus ", value, " not supported"));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return this.value;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes only the wire string, not the ordinal.
            parcel.writeString(this.value);
        }
    }

    public static final Creator<TokenBinding> CREATOR = new TokenBindingCreator();

    public final Status status;

    public final String value;


    public TokenBinding(String status, String value) {
        // A null status throws NullPointerException here. A null value is accepted.
        Preconditions.checkNotNull(status);
        try {
            this.status = TokenBinding.Status.fromValue(status);
        } catch (InvalidStatusException e) {
            // Keeps the checked exception as the cause.
            throw new IllegalArgumentException(e);
        }
        this.value = value;
    }
    public static final class InvalidStatusException extends Exception {
        public InvalidStatusException(String str) {
            super(str);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TokenBinding)) {
            return false;
        } else {
            TokenBinding that = (TokenBinding) obj;
            return ObjectUtils.equal(this.status, that.status) && ObjectUtils.equal(this.value, that.value);
        }
    }

    @Override
    public int hashCode() {
        Object[] objArray = new Object[]{this.status, this.value};
        // Uses the same two fields as equals, so equal objects hash alike.
        return Arrays.hashCode(objArray);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position goes to finishVariableHeader, so the field writes must sit
        // between these two calls.
        int start = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeStringField(parcel, 2, this.status.value);
        CommonUtils.writeStringField(parcel, 3, this.value);
        CommonUtils.finishVariableHeader(parcel, start);
    }

    static {
        // Both constructions run fromValue during class initialization, so a bad literal here
        // would fail with ExceptionInInitializerError.
        new TokenBinding("supported", null);
        new TokenBinding("not-supported", null);
    }
}
