/*
 * Marker interface that declares no methods for implementers to provide.
 */
package max;

public interface ParsedResponse {
}
