/*
 * Loader that passes the context and its stored memory source to ChunkLoader.safePush, with a new
 * MultiMapper on each load.
 */
package max;


public final class SourceLoader implements Loader {
    public final MemorySource source;

    public SourceLoader(MemorySource source) {
        this.source = source;
    }

    @Override // max.Loader
    public final Object load(LoaderContext context) {
        return ChunkLoader.safePush(context, new MultiMapper(4), this.source, true, false);
    }
}
