/*
 * Empty marker interface with no methods of its own.
 */
package max;

public interface Tag {
}
