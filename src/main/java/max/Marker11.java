/*
 * An empty marker interface that declares no methods.
 */
package max;

public interface Marker11 {
}
