/*
 * Container for an empty nested Marker class that has no fields or methods.
 */
package max;

public final class MarkerHolder {
    public static final class Marker {
    }
}
