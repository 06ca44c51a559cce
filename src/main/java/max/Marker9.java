/*
 * Empty marker interface that declares no methods.
 */
package max;

public interface Marker9 {
}
