/*
 * Caches a member scope behind a lazy value that a storage factory creates at construction.
 * getScopeFor looks up the owner module of the storage manager and discards the result. It then
 * returns the lazy value's result cast to T and does not read its argument.
 */
package max;

import kotlin.jvm.internal.Reflection;

public final class ModuleScopeCache<T extends MemberScope2> {
    public static final Companion Companion = new Companion();

    public static final ValueProvider<Object>[] propertyRefs;

    static {
        ReflectiveProperty property = new ReflectiveProperty(ModuleScopeCache.class, "scopeForOwnerModule", "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;", 0);
        // Registers a single property reference, for scopeForOwnerModule, through Kotlin's
        // reflection factory.
        propertyRefs = new ValueProvider[]{Reflection.factory.property(property)};
    }

    public final OwnerDescriptor storageManager;

    public final Callback4<ActionArgs, T> scopeFactory;

    public final LazyValue2 scopeForOwnerModule;

    public ModuleScopeCache(OwnerDescriptor storageManager, StorageFactory storageFactory, Callback4 callback4, ActionArgs ownerModule) {
        this.storageManager = storageManager;
        this.scopeFactory = callback4;
        this.ownerModule = ownerModule;
        this.scopeForOwnerModule = storageFactory.createLazyValue(new IndexedLambda(this, 18));
    }

    public final T getScopeFor(ActionArgs args) {
        int i = ModuleFlags.version;
        OwnerModules.moduleOf(this.storageManager);
        ValueProvider<Object> property = propertyRefs[0];
        return (T) this.scopeForOwnerModule.invoke();
    }

    public static final class Companion {
    }

    public final ActionArgs ownerModule;

    public ModuleScopeCache() {
        // Throws NullPointerException, so this constructor never yields an instance.
        throw null;
    }
}
