/*
 * Holds one call's identity, type, state, parties and optional diversion, correlator and extra
 * number, and gives it a total order, a parcel form and a redacted log form. The equals method
 * delegates to compareTo, so both rest on the same field order. writeToParcel and CREATOR must
 * read and write the same fields in the same order. ConnectedCallFinder scans an array of these
 * statuses and picks the single CONNECTED one.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.NoSuchElementException;

public final class CallStatus implements Parcelable, Comparable<CallStatus> {
    public static final Logger3 log = new Logger3(max.CallStatus.class);

    public final String id;
    public final CallType type;
    public final CallState state;
    public final String number;
    public final String name;
    public final NameOrNumber diversion;
    public final String grCorrelator;
    public final AdditionalNumber additionalNumber;

    /**
     * The pending flag can be changed and is left out of compareTo, equals, toString and the
     * parcel, so a status rebuilt from a parcel always starts with pending false.
     */
    public boolean pending;

    public CallStatus(String id, CallType type, CallState state, String number, String name,
                      NameOrNumber diversion, String grCorrelator, AdditionalNumber additionalNumber) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.number = number;
        this.name = name;
        this.diversion = diversion;
        this.grCorrelator = grCorrelator;
        this.additionalNumber = additionalNumber;
        this.pending = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallStatus)) {
            return false;
        }
        // Two statuses are equal exactly when compareTo finds no difference, so pending plays no
        // part in equality.
        return (0 == compareTo((CallStatus) obj));
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, so any two statuses that are equal under compareTo also share
        // a hash code.
        return 0;
    }

    @Override
    public int compareTo(CallStatus that) {
        // Fields are compared in a fixed order: id, state, type, name, number, diversion value,
        // grCorrelator, then additionalNumber. The first non-zero result decides, and later fields
        // only break ties.
        int compare = this.id.compareTo(that.id);
        if (0 == compare) {
            compare = this.state.compareTo(that.state);
        }
        if (0 == compare) {
            compare = this.type.compareTo(that.type);
        }
        if (0 == compare) {
            compare = this.name.compareTo(that.name);
        }
        if (0 == compare) {
            compare = this.number.compareTo(that.number);
        }
        if (0 == compare) {
            // For each optional field, a null sorts before a non-null value. For example, if only
            // this status has a diversion, compare becomes 1.
            if ((null != this.diversion) && (null != that.diversion)) {
                compare = this.diversion.value.compareTo(that.diversion.value);
            } else if (null != this.diversion) {
                compare = 1;
            } else if (null != that.diversion) {
                compare = -1;
            }
        }
        if (0 == compare) {
            if ((null != this.grCorrelator) && (null != that.grCorrelator)) {
                compare = this.grCorrelator.compareTo(that.grCorrelator);
            } else if (null != this.grCorrelator) {
                compare = 1;
            } else if (null != that.grCorrelator) {
                compare = -1;
            }
        }
        if (0 == compare) {
            if ((null != this.additionalNumber) && (null != that.additionalNumber)) {
                // The flag is compared before the numbers
                String thatNumber = that.additionalNumber.number;
                // Boolean.compare orders false before true, so a status whose
                // callOnAdditionalNumber is false sorts first, whatever the two numbers are.
                compare = Boolean.compare(this.additionalNumber.callOnAdditionalNumber,
                        that.additionalNumber.callOnAdditionalNumber);
                if (0 == compare) {
                    // Flags match, so compare the numbers
                    String thisNumber = this.additionalNumber.number;
                    if ((null != thisNumber) && (null != thatNumber)) {
                        compare = thisNumber.compareTo(thatNumber);
                    } else if (null != thisNumber) {
                        compare = 1;
                    } else if (null != thatNumber) {
                        compare = -1;
                    }
                }
            } else if (null != this.additionalNumber) {
                compare = 1;
            } else if (null != that.additionalNumber) {
                compare = -1;
            }
        }
        return compare;
    }

    @Override
    public String toString() {
        // Id, number, name and the additional number go through LogRedactor before being joined
        // into the log string. Type, state, diversion and grCorrelator are printed as they are.
        var id = LogRedactor.redactValue(this.id);
        var number = LogRedactor.redactValue(this.number);
        var name = LogRedactor.redactValue(this.name);
        var diversion = (null != this.diversion) ? this.diversion.value : null;
        var additionalNumber =
                LogRedactor.redactValue((null != this.additionalNumber) ? this.additionalNumber.number : null);
        // This stays null when there is no additionalNumber, and it then prints as "null".
        var isPrimaryDevice = (null != this.additionalNumber) ? this.additionalNumber.callOnAdditionalNumber : null;
        return ("Call Status: "
                + "id: " + id
                + ", type: " + this.type
                + ", state: " + this.state
                + ", number: " + number
                + ", name: " + name
                + ", diversion: " + diversion
                + ", grCorrelator: " + this.grCorrelator
                + ", additionalNumber: " + additionalNumber
                + ", callOnAdditionalNumber: " + isPrimaryDevice);
    }

    public static final Parcelable.Creator<CallStatus> CREATOR = new Parcelable.Creator<CallStatus>() {
        @Override
        public CallStatus createFromParcel(Parcel parcel) {
            Serializable nameOrNumber;
            // Fields are read in the order writeToParcel writes them. The enums come back by
            // ordinal, so the order of CallType and CallState constants must match between writer
            // and reader. A diversion that does not deserialize to a NameOrNumber, null included,
            // becomes null.
            return new CallStatus(parcel.readString(),
                    CallType.values()[parcel.readInt()],
                    CallState.values()[parcel.readInt()],
                    parcel.readString(),
                    parcel.readString(),
                    ((nameOrNumber = parcel.readSerializable()) instanceof NameOrNumber) ? (NameOrNumber) nameOrNumber : null,
                    parcel.readString(),
                    (AdditionalNumber) parcel.readSerializable());
        }

        @Override
        public CallStatus[] newArray(int size) {
            return new CallStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        // Only the ordinal is stored, so reordering or inserting enum constants changes how
        // existing parcels decode.
        parcel.writeInt(this.type.ordinal());
        parcel.writeInt(this.state.ordinal());
        parcel.writeString(this.number);
        parcel.writeString(this.name);
        parcel.writeSerializable(this.diversion);
        parcel.writeString(this.grCorrelator);
        parcel.writeSerializable(this.additionalNumber);
    }

    /*****************************************************************************
     * Helper functions
     ****************************************************************************/
    public static final class ConnectedCallFinder {
        /**
         * Returns the one status in CONNECTED state. It returns null when calls is null, when none
         * is connected, or as soon as a second connected one appears, so with two CONNECTED
         * entries the result is null. Every element must be a CallStatus because of the cast.
         */
        public static CallStatus findConnectedCall(Parcelable[] calls) {
            int index;
            CallStatus connectedCall = null;

            if (null == calls) {
                return null;
            }
            for (index = 0; index < calls.length; ++index) {
                CallStatus call;

                try {
                    call = (CallStatus) calls[index];
                } catch (ArrayIndexOutOfBoundsException ex) {
                    throw new NoSuchElementException(ex.getMessage());
                }

                if (CallState.CONNECTED == call.state) {
                    // A connected call was already found, so the choice is ambiguous and the scan
                    // stops early instead of picking one.
                    if (null != connectedCall) {
                        log.println(4, "Multiple connected calls");
                        return null;
                    }

                    log.println(4, "Found first connected call");
                    connectedCall = call;
                }
            }

            return connectedCall;
        }
    }
}
