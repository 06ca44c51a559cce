package max;

public abstract class PriorityComparable implements Comparable {

    /**
     * The cast throws ClassCastException when the argument is not a PriorityComparable, and
     * getClass() throws NullPointerException when it is null.
     */
    @Override
    public final int compareTo(Object other) {
        ((PriorityComparable) other).getClass();
        Severity priority = Severity.ERROR;
        return priority.compareTo(priority);
    }
}
