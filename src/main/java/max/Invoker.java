package max;

public interface Invoker<T, V> {
    /**
     * T and V appear in no signature, and t is passed as Object.
     */
    ParsedUri invoke(Object t, FormatArgs formatArgs);
}
