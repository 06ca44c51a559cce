/*
 * Int iterator that yields start, start+step and so on, ending after it returns last.
 */
package max;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SteppedIntIterator extends kotlin.collections.IntIterator {
    public boolean hasNextFlag;
    public int next;
    public final int last;
    public final int step;

    public SteppedIntIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        if (step > 0) {
            // Example: start 0, end 10, step 5 yields 0, 5, 10. Start 5, end 0, step 1 is empty.
            this.hasNextFlag =  (start <= end);
        } else {
            this.hasNextFlag =  (start >= end);
        }
        this.next = hasNextFlag ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public final int nextInt() {
        int value = next;
        // Stopping needs exact equality with last, so last should be reachable from start by whole
        // steps.
        if (value == last) {
            if (!hasNextFlag) {
                // For an empty range next was set to last, so a call here throws.
                throw new NoSuchElementException();
            }
            hasNextFlag = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
