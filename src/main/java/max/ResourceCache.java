/*
 * Holds an owner, a resolver and a thread-safe map from scope keys to member scopes, which starts
 * empty.
 */
package max;

import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
   public final ScopeCacheOwner owner;
   public final ClassLoaderResolver store;
   public final ConcurrentHashMap<ScopeKey, TypeMemberScope> entries;

   public ResourceCache(ScopeCacheOwner owner, ClassLoaderResolver store) {
      super();
      this.owner = owner;
      this.store = store;
      // A ConcurrentHashMap allows concurrent reads and writes but rejects null keys and null
      // values.
      this.entries = new ConcurrentHashMap<>();
   }
}
