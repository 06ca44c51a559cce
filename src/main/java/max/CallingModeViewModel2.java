/*
 * Holds a context and a MailboxStore for a view model, and publishes one LiveData whose starting
 * value pairs the current calling mode with the store's state. CallingModeAndOutgoingType is an
 * immutable pair used as that LiveData's payload. Its equals, hashCode and toString let observers
 * compare and log snapshots by value.
 */
package max;

import android.content.Context;

import com.cysadex.engine.MailboxStore;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public class CallingModeViewModel2 extends BaseViewModel {
    public final Context context;
    public final MailboxStore engine;
    public final MutableLiveData<CallingModeAndOutgoingType> callingModeLiveData;

    public CallingModeViewModel2(Context context, MailboxStore engine) {
        this.context = context;
        this.engine = engine;
        callingModeLiveData = new MutableLiveData<>();
        // The LiveData is seeded at construction with setValue, so observers get a value at once.
        // LiveData's setValue must run on the main thread, so this constructor must too.
        callingModeLiveData.setValue(new CallingModeViewModel2.CallingModeAndOutgoingType(CallingMode.Companion.current(), engine.getState()));
    }

    public static final class CallingModeAndOutgoingType {
        public final CallingMode callingMode;
        public final ListOption outgoingType;
        public CallingModeAndOutgoingType (CallingMode callingMode, ListOption outgoingType) {
            super();
            this.callingMode = callingMode;
            this.outgoingType = outgoingType;
        }

        /** The calling mode, which is what the user's capabilities allow. */
        public final CallingMode getCapabilities() {
            return callingMode;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CallingModeViewModel2.CallingModeAndOutgoingType)) {
                return false;
            } else {
                final CallingModeViewModel2.CallingModeAndOutgoingType that = (CallingModeViewModel2.CallingModeAndOutgoingType) other;
                // callingMode is compared with null-safe equals, but outgoingType is compared by
                // reference, so two distinct but equal ListOption objects make the pairs unequal.
                if (!Intrinsics.areEqual(this.callingMode, that.callingMode)) {
                    return false;
                } else {
                    return this.outgoingType == that.outgoingType;
                }
            }
        }

        @Override
        public final int hashCode() {
            // callingMode must be non-null here because its hashCode is called directly. A null
            // outgoingType contributes 0, so the result is then callingMode's hash times 31.
            final int hashCode = this.callingMode.hashCode();
            final ListOption outgoingType = this.outgoingType;
            int hashCode2;
            if (outgoingType == null) {
                hashCode2 = 0;
            } else {
                hashCode2 = outgoingType.hashCode();
            }
            return hashCode * 31 + hashCode2;
        }

        @Override
        public final String toString() {
            return "CallingModeAndOutgoingType(callingMode=" + this.callingMode + ", outgoingType=" + this.outgoingType + ")";
        }
    }
}
