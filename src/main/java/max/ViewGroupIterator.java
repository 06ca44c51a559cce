/*
 * Live iterator over a ViewGroup's children. It reads the child count on every hasNext, so
 * children added or removed during iteration are seen.
 */
package max;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ViewGroupIterator implements Iterator, KMappedMarker {
    public int index;
    public final ViewGroup viewGroup;

    public ViewGroupIterator(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.viewGroup.getChildCount();
    }

    @Override
    public final Object next() {
        ViewGroup viewGroup = this.viewGroup;
        int i = this.index;
        this.index = i + 1;
        // The index moves forward before the lookup. A null child, for example past the end,
        // throws IndexOutOfBoundsException.
        View childAt = viewGroup.getChildAt(i);
        if (childAt != null) {
            return childAt;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void remove() {
        ViewGroup viewGroup = this.viewGroup;
        // Removes the child that next last returned and steps the index back, so the next call
        // returns the child that shifted into that slot.
        int i = this.index - 1;
        this.index = i;
        viewGroup.removeViewAt(i);
    }
}
