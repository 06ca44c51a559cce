/*
 * Keeps a start/end pair that update overwrites, treating Integer.MIN_VALUE as "leave unchanged"
 * and swapping the two ends while reversed is set.
 */
package max;

public final class PendingIntPair {
    public int start;
    public int end;
    public int lastStart;
    public int lastEnd;
    public int reserveStart;
    public int reserveEnd;
    public boolean reversed;
    public boolean hasUpdate;

    public final void update(int start, int end) {
        // The arguments are kept unswapped, even MIN_VALUE, before any skip or swap is applied.
        lastStart = start;
        lastEnd = end;
        hasUpdate = true;
        if (reversed) {
            // When reversed, update(5, Integer.MIN_VALUE) leaves start as it was and sets end to
            // 5.
            if (end != Integer.MIN_VALUE) {
                this.start = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.end = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                this.start = start;
            }
            if (end != Integer.MIN_VALUE) {
                this.end = end;
            }
        }
    }
}
