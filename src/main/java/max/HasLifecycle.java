/*
 * Lets a type expose its AndroidX Lifecycle through one getter.
 */
package max;

public interface HasLifecycle {
    androidx.lifecycle.Lifecycle getLifecycle();
}
