/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package max;

public interface Marker8 {
}
