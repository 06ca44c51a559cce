/*
 * Substitutes by a plain map lookup: a key absent from the map yields null, and the substitutor is
 * empty exactly when its map is.
 */
package max;

import java.util.Map;

public final class MapBackedRegistry extends TypeSubstitutor {
    public final Map<ActionSource, Match> lookup;

    public MapBackedRegistry(Map map) {
        this.lookup = map;
    }

    @Override
    public final boolean prepareArguments() {
        // Always reports false, whatever the map holds.
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.lookup.isEmpty();
    }

    @Override
    public final Match substitute(ActionSource actionSource) {
        return this.lookup.get(actionSource);
    }
}
