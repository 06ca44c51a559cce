/*
 * Declares one method, getViewModelStore, returning a DisposableRegistry to callers.
 */
package max;

public interface ViewModelStoreOwner {
    DisposableRegistry getViewModelStore();
}
