/*
 * Orders instances by their getPriority severity; comparing with null or with a
 * non-PriorityComparable throws.
 */
package max;

public abstract class PriorityComparable implements Comparable {

    public abstract Severity getPriority();

    @Override
    public final int compareTo(Object other) {
        ((PriorityComparable) other).getClass();
        Severity priority = getPriority();
        return priority.compareTo(((PriorityComparable) other).getPriority());
    }
}
