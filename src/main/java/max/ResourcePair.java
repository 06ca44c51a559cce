/*
 * Holds a ResourceKey together with a ResourceCache in two final fields.
 */
package max;

public final class ResourcePair {
    public final ResourceKey key;
    public final ResourceCache cache;

    public ResourcePair(ResourceKey key, ResourceCache cache) {
        this.key = key;
        this.cache = cache;
    }
}
