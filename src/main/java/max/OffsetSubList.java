/*
 * Read-only view of a run of another w75 list, starting at offset and holding length elements.
 * Reads, bounds and sub-lists are mapped back onto the original, and k() hands out the original's
 * array.
 */
package max;

public final class OffsetSubList extends w75 {
    public final transient int length;
    public final transient int offset;
    public final w75 original;

    public OffsetSubList(w75 immutableList, int i, int i2) {
        this.original = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int d() {
        // For example, if the original's i() is 2, offset is 3 and length is 4, this returns 9.
        return this.original.i() + this.offset + this.length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this view's length and then shifted. With offset 3, get(1)
        // reads index 4 of the original.
        IndexChecks.checkElementIndex(i, this.length);
        return this.original.get(i + this.offset);
    }

    @Override
    public final int i() {
        return this.original.i() + this.offset;
    }

    @Override
    public final Object[] k() {
        return this.original.k();
    }

    @Override
    public final w75 subList(int i, int i2) {
        // Both ends are checked against this view, then shifted and passed to the original. With
        // offset 3, subList(1, 2) becomes original.subList(4, 5).
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        w75 immutableList = this.original;
        int i3 = this.offset;
        return immutableList.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
