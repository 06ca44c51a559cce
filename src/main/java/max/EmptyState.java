/*
 * Fixed state object that reports a constructor-given active flag and no node list, and prints as
 * Empty{Active} or Empty{New}.
 */
package max;

import kotlinx.coroutines.NodeList;

public final class EmptyState implements ScopeProvider {

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final NodeList getState() {
        // Always null, because an empty state carries no list of nodes.
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        return StringBuilders.appendWithChar(new StringBuilder("Empty{"),
                this.active ? "Active" : "New", '}');
    }
}
