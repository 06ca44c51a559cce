/*
 * Adds to Source a way to read the current Snapshot.
 */
package max;


public interface ResultProvider extends Source {

    Snapshot getCurrentState();
}
