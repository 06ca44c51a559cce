package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Top-level member scope built from a package proto. It also exposes entries from the entry
 * registries under the same root name.
 */
public final class ContactSearchScope extends MemberScopeBase {
    public final ScopeSource scope;
    public final String descriptor;
    public final QualifiedName sourceScope;

    public ContactSearchScope(
            ScopeSource scope,
            Package proto,
            NameResolver nameResolver,
            MetadataVersion metadataVersion,
            ContainerSource containerSource,
            DeserializationComponents components,
            String descriptor,
            ClassNamesSupplier classNames) {
        super(new DeserializationContext(
                        components,
                        nameResolver,
                        scope,
                        new TypeTable(proto.typeTable),
                        ItemList.Factory.fromState(proto.versionRequirementTable),
                        metadataVersion,
                        containerSource,
                        null, // This is top level, so no parent
                        EmptyItemList.INSTANCE),
                proto.functionList,
                proto.propertyList,
                proto.typeAliasList,
                classNames);
        this.scope = scope;
        this.descriptor = descriptor;
        // Cached root name, used as the package of every ClassId and as the key for registry
        // queries.
        sourceScope = scope.getRootName();
    }

    @Override
    public final Collection collect(DescriptorKindFilter kindFilter, NameFilter nameFilter) {
        List declared = computeDeclared(kindFilter, nameFilter);
        Iterable<EntryRegistry> registries = context.components.entryRegistries;
        ArrayList entries = new ArrayList<>();
        for (EntryRegistry registry : registries) {
            CollectionsKt.addAll(entries, registry.getEntries(sourceScope));
        }
        // Declared members are merged with every registry's entries for this root. Registry
        // entries are gathered first.
        return ListHelpers.mergeAll(entries, declared);
    }

    @Override
    public final ClassifierDescriptor prepareRequest(Name name, LookupLocation location) {
        LookupTracking.Tracker lookupTracker = context.components.lookupTracker;
        String rootName = scope.getRootName().path.text;
        name.asString();
        // The location is only touched when lookup tracking is enabled. The super result is
        // returned either way.
        if (lookupTracker != LookupTracking.Tracker.NO_OP) {
            location.getClass();
        }
        return super.prepareRequest(name, location);
    }

    @Override
    public final void onItemsChanged(ArrayList names) {
        // Do nothing
    }

    @Override
    public final ClassId newCacheEntry(Name rawName) {
        return new ClassId(sourceScope, rawName);
    }

    /**
     * No keys are tracked at this level, so all three key sets are empty.
     */
    @Override
    public final Set<Name> getInitialKeys() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final Set<Name> getRemovedKeys() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final Set<Name> getRequiredKeys() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final boolean shouldLookup(Name name) {
        if (!super.shouldLookup(name)) {
            Iterable<EntryRegistry> registries = context.components.entryRegistries;
            // Emptiness can only be checked up front for a Collection. Other iterables are always
            // walked.
            if (!(registries instanceof Collection) || !((Collection) registries).isEmpty()) {
                Iterator<EntryRegistry> iterator = registries.iterator();
                do {
                    if (!iterator.hasNext()) {
                        // No registry can access this name.
                        return false;
                    }
                } while (!iterator.next().canAccess(sourceScope, name));
                // The first registry that can access the name ends the search.
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return descriptor;
    }
}
