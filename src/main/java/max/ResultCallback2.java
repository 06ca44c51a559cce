/*
 * Callback that receives a sync target together with a boolean result.
 */
package max;

public interface ResultCallback2 {
    void onResult(SyncTarget target, boolean result);
}
