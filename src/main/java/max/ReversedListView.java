/*
 * Presents another immutable list in reverse order without copying it. Every position i is
 * mirrored onto size - 1 - i of the wrapped list, and reversing this view again returns the
 * wrapped list itself.
 */
package max;

public final class ReversedListView extends ImmutableList {

    public final transient ImmutableList original;

    public ReversedListView(ImmutableList forwardList) {
        original = forwardList;
    }

    @Override
    public final boolean contains(Object obj) {
        return original.contains(obj);
    }

    @Override
    public final Object get(int index) {
        ImmutableList forward = original;
        Preconditions.checkElementIndex(index, forward.size());
        // With size 5, index 0 reads forward position 4 and index 4 reads position 0.
        return forward.get(-1 + forward.size() - index);
    }

    @Override
    public final int indexOf(Object obj) {
        ImmutableList forward = original;
        // The first match in reverse order is the last match going forward. For example, with size
        // 5 a forward last index of 3 becomes 1.
        int reversed = forward.lastIndexOf(obj);
        if (reversed < 0) return -1;
        return -1 + forward.size() - reversed;
    }

    @Override
    public final ImmutableList reverse() {
        return original;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ImmutableList forward = original;
        int idx = forward.indexOf(obj);
        if (idx >= 0) return -1 + forward.size() - idx;
        return -1;
    }

    @Override
    public final ImmutableList subList(int from, int to) {
        ImmutableList forward = original;
        Preconditions.checkPositionIndexes(from, to, forward.size());
        // The reversed range [from, to) maps to forward [size - to, size - from). For example,
        // with size 5, subList(1, 3) takes forward positions 2 and 3 and then reverses them.
        return forward.subList(forward.size() - to, forward.size() - from).reverse();
    }

    @Override
    public final int size() {
        return original.size();
    }
}
