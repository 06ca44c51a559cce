/*
 * Source that also exposes its type as a RegistryKey.
 */
package max;


public interface TypedElement extends Source {
    RegistryKey getType();
}
