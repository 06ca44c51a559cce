/*
 * Marker types with no members: Tagged holds only the empty nested Tag.
 */
package max;

public interface Tagged {
    interface Tag {
    }
}
