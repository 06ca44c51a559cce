/*
 * Declares four lifecycle hooks for pausing, resuming, starting and stopping.
 */
package max;

public interface ActionCallbacks {
    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
