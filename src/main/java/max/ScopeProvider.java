package max;

/**
 * Exposes a scope's current state and whether it is still active.
 */
public interface ScopeProvider {
    ScopeState getState();
    
    boolean isActive();
}
