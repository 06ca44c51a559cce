/*
 * Lets callers add and remove listeners that receive a FlagHolder when multi-window mode changes.
 */
package max;

public interface MultiWindowModeListenerRegistry {
    void addOnMultiWindowModeChangedListener(Consumer3<FlagHolder> listener);

    void removeOnMultiWindowModeChangedListener(Consumer3<FlagHolder> listener);
}
