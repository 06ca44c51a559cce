package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Array helpers the app calls statically; each hands the work to kotlin.collections. For
 * joinToString the int mask marks the arguments left at their defaults (bit 0 separator ", ",
 * bit 1 prefix, bit 2 postfix, bit 5 transform), as the callers pass it.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    public static List<Long> toList(long[] array) {
        return ArraysKt.toList(array);
    }

    public static <T> ArrayList<T> toArrayList(T[] array) {
        return new ArrayList<>(ArraysKt.asList(array));
    }

    public static <T> Set<T> toSet(T[] array) {
        return ArraysKt.toSet(array);
    }

    public static <T> Set<T> asSet(T[] array) {
        return ArraysKt.toSet(array);
    }

    public static <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        return ArraysKt.toCollection(array, destination);
    }

    /** Adds every element of the array to the collection. */
    public static <T> boolean addAll(T[] array, Collection<? super T> destination) {
        return kotlin.collections.CollectionsKt.addAll(destination, array);
    }

    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> T first(T[] array) {
        return ArraysKt.first(array);
    }

    public static <T> T firstOrNull(T[] array) {
        return ArraysKt.firstOrNull(array);
    }

    public static <T> T last(T[] array) {
        return ArraysKt.last(array);
    }

    public static <T> T single(T[] array) {
        return ArraysKt.single(array);
    }

    /** The array's elements as a TypedIterable (a sequence over the array). */
    public static <T> TypedIterable<T> flatten(T[] array) {
        return () -> ArraysKt.asList(array).iterator();
    }

    public static <T> List<T> filterNotNull(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static String contentToString(Object[] array) {
        return java.util.Arrays.toString(array);
    }

    public static <T> String joinToString(T[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> String join(T[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(array, separator, prefix, postfix, transform, mask);
    }
}
