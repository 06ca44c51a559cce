/*
 * Builds new LinkedHashSets from a set plus more elements, leaving the inputs untouched. The
 * original elements come first and duplicates are dropped.
 */
package max;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.MapsKt;

public final class SetsKt extends CommonUtils {
	/**
	 * The expected size is the collection's size plus the set's, or twice the set's size for other
	 * Iterables: a set of 3 and a list of 5 give 8. mapCapacity then turns that count into a hash
	 * capacity.
	 */
	public static LinkedHashSet plusAll(Set set, Iterable elements) {
		Integer initialSize = null;
		if (elements instanceof Collection) {
			initialSize = ((Collection) elements).size();
		}

		int capacity = initialSize != null ?
			initialSize.intValue() + set.size()
			: set.size() * 2;
		int adjustedCapacity = MapsKt.mapCapacity(capacity);
		LinkedHashSet result = new LinkedHashSet(adjustedCapacity);
		result.addAll(set);
		ListUtilsKt.addAllTo(elements, result);
		return result;
	}

	public static LinkedHashSet plusElement(Set set, Object element) {
		int capacity = MapsKt.mapCapacity(set.size() + 1);
		LinkedHashSet result = new LinkedHashSet(capacity);
		result.addAll(set);
		result.add(element);
		return result;
	}
}
