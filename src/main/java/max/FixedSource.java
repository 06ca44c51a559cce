/*
 * Wraps a fixed SourceState that getState returns unchanged, and always reports itself as
 * inactive.
 */
package max;

public final class FixedSource implements ScopeProvider {
    public final SourceState source;

    public FixedSource(SourceState source) {
        this.source = source;
    }

    @Override
    public final SourceState getState() {
        return this.source;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
