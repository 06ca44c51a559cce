/*
 * Array of references that grows on demand. Reads past the end return null, and writes past the
 * end replace the backing AtomicReferenceArray with a larger copy.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final T get(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, T element) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) element);
            return;
        }
        // The new capacity is the larger of double the old length and index+1. For example, with
        // length 4, index 5 gives 8 and index 10 gives 11.
        AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(i + 1 < length * 2 ? length * 2 : i + 1);
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, (T) element);
        // The copy is published through the volatile field only after the new element has been
        // written into it.
        this.array = atomicReferenceArray2;
    }
}
