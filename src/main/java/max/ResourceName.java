/*
 * Text value for a prepared resource part. of() rejects empty input, prepares each distinct string
 * once through a shared cache, checks its length and wraps it.
 */
package max;

public final class ResourceName extends Utf8Text {
    public static final ResourceName EMPTY = new ResourceName("");

    public static ResourceName of(String str, StringPrepConfig stringPrepConfig) {
        PrepCache cache = PrepUtils.RESOURCE_CACHE;
        PrepUtils.requireNonEmpty(str, AddressPart.resourcepart);
        String cached = (String) cache.get(str);
        // A cache hit skips preparation; a miss runs prepareResource and then caches the input
        // under itself.
        if (cached != null) {
            str = cached;
        } else {
            stringPrepConfig.preparer.prepareResource(str);
            cache.put(str, str);
        }
        Utf8Text.validateLength(str);
        return new ResourceName(str);
    }

    public ResourceName(String str) {
        super(str);
    }
}
