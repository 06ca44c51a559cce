/*
 * Saved UI state that carries named child Bundles alongside the parent's state. A parcel holds the
 * superclass data, then a count, a string array of keys and a typed array of Bundles. The parcel
 * constructor reads these back in the same order, and the creator rebuilds instances from parcels,
 * with or without a class loader.
 */
package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    /**
     * Because this is a ClassLoaderCreator, the superclass can read with the supplied loader; the
     * plain overload passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source) {
            return new ExtendableSavedState(source, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final IndexedArrayMap<String, Bundle> childStates;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.childStates = new IndexedArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The read order mirrors writeToParcel: count, then keys, then bundles. Changing the order
        // on one side only would misread the parcel.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        // Keys and bundles pair by index: keys {a, b} with bundles {A, B} give a→A and b→B.
        this.childStates = new IndexedArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.childStates.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        IndexedArrayMap<String, Bundle> states = this.childStates;
        // size is read as a field, and it fixes the length of both arrays and the count written
        // first.
        int size = states.size;
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states2 = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            states2[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Flag 0 writes each bundle with no extra parcelable flags.
        dest.writeTypedArray(states2, 0);
    }

    @Override
    public String toString() {
        // The identity hash in hex tells instances apart in log output.
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.childStates + "}";
    }
}
