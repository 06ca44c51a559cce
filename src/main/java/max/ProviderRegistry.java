/*
 * Stores generated protobuf extensions, keyed by the identity of their containing type's default
 * instance together with their field number. register() therefore replaces an earlier extension
 * that has the same pair. The no-argument constructor gives a mutable HashMap. The int constructor
 * gives Collections.EMPTY_MAP, on which register() throws UnsupportedOperationException.
 */
package max;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProviderRegistry {
    public static final int EMPTY_ID = 0;
    public final Map<RegistryKey, GeneratedExtension<?, ?>> entries;

    static {
        new ProviderRegistry(0);
    }

    public static final class RegistryKey {
        public final Object target;
        public final int id;

        public RegistryKey(Object object, int entryID) {
            this.target = object;
            this.id = entryID;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof RegistryKey)) {
                return false;
            }
            RegistryKey other = (RegistryKey) obj;
            // Targets are compared by reference, not with equals, so two equal but distinct
            // objects count as different keys.
            return this.target == other.target && this.id == other.id;
        }

        @Override
        public final int hashCode() {
            // The identity hash agrees with the reference equality above. For example,
            // identityHashCode 3 with id 5 gives 3*65535+5 = 196610; larger products wrap silently
            // in int arithmetic.
            return (System.identityHashCode(this.target) * 65535) + this.id;
        }
    }

    public ProviderRegistry() {
        this.entries = new HashMap<>();
    }

    public ProviderRegistry(int i) {
        this.entries = Collections.EMPTY_MAP;
    }

    public final void register(GeneratedExtension<?, ?> entry) {
        RegistryKey key = new RegistryKey(entry.getContainingTypeDefaultInstance(), entry.getNumber());
        this.entries.put(key, entry);
    }
}
