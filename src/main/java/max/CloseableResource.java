/*
 * Marker interface that adds nothing to AutoCloseable, so implementers supply close().
 */
package max;

public interface CloseableResource extends AutoCloseable {
}
