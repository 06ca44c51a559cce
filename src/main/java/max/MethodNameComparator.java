/*
 * Compares two objects by method name only, so overloads compare equal. Arguments that are not
 * Methods throw ClassCastException.
 */
package max;

import java.lang.reflect.Method;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders {@link Method} objects by name. */
public final class MethodNameComparator<T> implements Comparator<T> {

    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Method) a).getName(), ((Method) b).getName());
    }
}
