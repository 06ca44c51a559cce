/*
 * Supplies a time in milliseconds through a single method.
 */
package max;

public interface TimeProvider {
    long getTimeMillis();
}
