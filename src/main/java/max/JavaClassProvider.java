/*
 * Marker subtype whose implementations expose their underlying Java Class.
 */
package max;

public interface JavaClassProvider extends MarkerInterface {
    Class<?> getJavaClass();
}
