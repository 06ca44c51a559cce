/*
 * A StateFlow that also reports active, paused and ready status and exposes a state holder.
 */
package max;

import kotlinx.coroutines.flow.StateFlow;

public interface UserState extends StateFlow {
    boolean isActive();

    ValueHolder<?> getState();

    boolean isPaused();

    boolean isReady();
}
