/*
 * Exposes a coroutine state as a NodeList and whether it is active.
 */
package max;

import kotlinx.coroutines.NodeList;

public interface ScopeProvider {
    NodeList getState();
    
    boolean isActive();
}
