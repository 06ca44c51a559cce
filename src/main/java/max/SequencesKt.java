/*
 * Static helpers over LazySequence: a count-based wrapper, flag-based filter wrappers, joining
 * into a string and copying into a list.
 */
package max;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public class SequencesKt extends FlowAdapters {
    public static <T> LazySequence<T> take(LazySequence<? extends T> sequence, int count) {
        // z is true only for a negative count, which raises IllegalArgumentException.
        boolean z = true;
        if (count >= 0) {
            z = false;
        }
        if (!z) {
            // A count of 0 returns the input sequence itself. A SkippableIterable handles the
            // count through its skip method, and any other sequence is wrapped in LimitedIterable.
            if (count == 0) {
                return (LazySequence<T>) sequence;
            }
            if (sequence instanceof SkippableIterable) {
                return ((SkippableIterable) sequence).skip(count);
            }
            return new LimitedIterable<>(sequence, count);
        }
        throw new IllegalArgumentException(HashKt.concat(count, "Requested element count ", " is less than zero.").toString());
    }

    public static FilteredIterable2 filterWhile(LazySequence sequence, Function1 predicate) {
        // The only difference from filterNotWhile is the true flag passed to FilteredIterable2.
        return new FilteredIterable2<>(sequence, true, predicate);
    }

    public static FilteredIterable2 filterNotWhile(LazySequence sequence, Function1 predicate) {
        return new FilteredIterable2<>(sequence, false, predicate);
    }

    public static String joinToString(LazySequence sequence, String separator, int defaults) {
        // Bit 1 of the defaults mask selects the default separator.
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        int count = 0;
        // The separator goes before each element after the first, so a, b, c join as "a, b, c"
        // with the default, and an empty sequence gives an empty string.
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object next = iterator.next();
            count++;
            if (count > 1) {
                stringBuilder.append(separator);
            }
            LanguageVersion.appendElement(stringBuilder, next, null);
        }
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    public static <T> List<T> toList(LazySequence<? extends T> sequence) {
        Iterator<? extends T> it = sequence.iterator();
        // Empty input yields the shared EmptyList, one element a singleton list, and longer input
        // a growable ArrayList.
        if (it.hasNext()) {
            T next = it.next();
            if (!it.hasNext()) {
                return Collections.singletonList(next);
            }
            ArrayList<T> arrayList = new ArrayList<>();
            arrayList.add(next);
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }
}
