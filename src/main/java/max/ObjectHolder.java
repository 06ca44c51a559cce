/*
 * Exposes EMPTY, a single anonymous Object whose only distinguishing property is its identity.
 */
package max;

public final class ObjectHolder {
    public static final Object EMPTY = new Object() {
    };
}
