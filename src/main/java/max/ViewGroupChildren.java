/*
 * Lets a ViewGroup's child views be walked with for-each; each iterator() call returns a fresh
 * ViewGroupIterator over the group.
 */
package max;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupChildren implements TypedIterable<View> {

	public final ViewGroup viewGroup;

	public ViewGroupChildren(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	@Override
	public Iterator<View> iterator() {
		return new ViewGroupIterator(viewGroup);
	}
}
