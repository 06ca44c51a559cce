/*
 * Marker interface with no members.
 */
package max;

public interface Marker5 {
}
