/*
 * Model element reporting whether it is pending and its current state snapshot.
 */
package max;

public interface Pending extends ModelElement {
    boolean isPending();

    Snapshot getState();
}
