/*
 * Orders TypedServiceKey objects by their version field through Kotlin compareValues, which sorts
 * a null version first.
 */
package max;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class VersionComparator<T> implements Comparator {
    @Override
    public final int compare(final Object first, final Object second) {
        return ComparisonsKt.compareValues(((TypedServiceKey)first).version, ((TypedServiceKey)second).version);
    }
}
