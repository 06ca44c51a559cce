/*
 * Contract for an object whose pending work can be stopped through cancel().
 */
package max;

public interface Cancellable {
    void cancel();
}
