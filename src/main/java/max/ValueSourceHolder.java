/*
 * Keeps a StateFlow as the source for a ParamFunction and adds no members of its own.
 */
package max;

import kotlinx.coroutines.flow.StateFlow;

public final class ValueSourceHolder implements ParamFunction {
    public final StateFlow source;

    public ValueSourceHolder(StateFlow source) {
        this.source = source;
    }
}
