/*
 * Holds a resolution context and a lookup memoized through the context's storage, plus a fixed set
 * of root class ids. ProviderKey pairs a class id with class data as a lookup key.
 */
package max;

import java.util.Collections;
import java.util.Set;

public final class ProviderRegistry2 {
    public static final Set<ClassId> ROOT_IDS;
    public final ResolutionContext context;
    public final Converter cache;

    static {
        QualifiedName name = NameConstants.INSTANCE.baseName.toQualifiedName();
        // The single root id splits the base qualified name into its parent and last segment.
        ROOT_IDS = Collections.singleton(new ClassId(name.getParent(), name.segments.lastSegment()));
    }

    public ProviderRegistry2(ResolutionContext resolutionContext) {
        this.context = resolutionContext;
        this.cache = resolutionContext.storage.memoize(new ProviderLookup(this, 0));
    }

    public static final class ProviderKey {
        public final ClassId provider;
        public final ClassData factory;

        public ProviderKey(ClassId classId, ClassData classData) {
            this.provider = classId;
            this.factory = classData;
        }

        // Only the provider id takes part in equality.
        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof ProviderKey) && StringUtils2.areEqual(this.provider, ((ProviderKey) obj).provider);
        }

        @Override
        public final int hashCode() {
            // Hashes the provider alone, matching equals, so keys that differ only in class data
            // count as the same key.
            return this.provider.hashCode();
        }
    }
}
