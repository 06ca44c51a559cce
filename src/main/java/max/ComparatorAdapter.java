/*
 * Adapts a Kotlin two-argument function to java.util.Comparator by treating its result as a Number
 * and returning its int value.
 */
package max;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
	public final kotlin.jvm.functions.Function2 comparator;

	public ComparatorAdapter(kotlin.jvm.functions.Function2 comparator) {
		this.comparator = comparator;
	}

	@Override
	public int compare(Object a, Object b) {
		return ((Number)comparator.invoke(a, b)).intValue();
	}
}
