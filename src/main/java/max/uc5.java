package max;

/**
 * Declares a single abstract method, so a lambda can implement it.
 */
public interface uc5<TResult> {
    void a(ld5 value);
}
