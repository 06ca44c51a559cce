package max;

/**
 * Implementers expose a DisposableRegistry through getViewModelStore.
 */
public interface is4 {
    DisposableRegistry getViewModelStore();
}
