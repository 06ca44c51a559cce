/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package max;

public abstract class AbstractMarker {
}
