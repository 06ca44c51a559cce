package max;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Reflection;

/**
 * Every lookup reads the one list held in allDescriptors. Filtering by kind or name happens on
 * each call.
 */
public abstract class LazyDescriptorScope extends DescriptorScopeBase {

    /**
     * Reflective metadata for the allDescriptors property. The getter signature string must match
     * getAllDescriptors.
     */
    public static final ValueProvider<Object>[] delegatedProperties =
            new ValueProvider[]{Reflection.factory.property(new ReflectiveProperty(LazyDescriptorScope.class, "allDescriptors", "getAllDescriptors()Ljava/util/List;", 0))};
    public final ClassDescriptorBase ownerClass;
    public final LazyValue allDescriptors;

    public LazyDescriptorScope(ModuleContext module, ClassDescriptorBase ownerClass) {
        this.ownerClass = ownerClass;
        this.allDescriptors = new ModuleContext.LockedLazyValue<>(module, new DispatchingSupplier(this, 6));
    }

    public abstract List<FunctionDeclaration> computeDescriptors();

    /**
     * Returns all descriptors of this scope when the kind filter includes functions.
     *
     * @param kindFilter  If this filter does not include function descriptors, an empty list is returned.
     * @param nameFilter  Not applied.
     * @return            All descriptors of this scope, or an empty list.
     */
    @Override
    public final Collection<ScopeDeclaration> getContributedDescriptors(KindFilter kindFilter, UnaryFunction<? super DescriptorName, Boolean> nameFilter) {
        // Only the functions mask is checked. When it passes, the whole list is returned,
        // including non-function entries and ignoring nameFilter.
        if (!kindFilter.includesKind(KindFilter.functionsOnly.mask)) {
            return EmptyItems.INSTANCE;
        }
        return (List) this.allDescriptors.invoke();
    }

    /**
     * Returns the descriptors of this scope that are properties with the given name.
     *
     * @param name      The name to match.
     * @param location  Not used.
     * @return          The matching descriptors, or an empty list.
     */
    @Override
    public final Collection getContributedVariables(DescriptorName name, LookupSite location) {
        Collection collection;
        List list = (List) this.allDescriptors.invoke();
        // An empty list returns the shared EmptyItems.INSTANCE rather than a new collection.
        if (list.isEmpty()) {
            collection = EmptyItems.INSTANCE;
        } else {
            collection = new CompactList<>();
            for (Object obj : list) {
                // Keeps only PropertyMember entries whose name equals the requested name.
                if (obj instanceof PropertyMember && Equals.areEqual(((PropertyMember) obj).getName(), name)) {
                    collection.add(obj);
                }
            }
        }
        return collection;
    }

    /**
     * Returns the descriptors of this scope that are functions with the given name.
     *
     * @param name      The name to match.
     * @param location  Not used.
     * @return          The matching descriptors, or an empty list.
     */
    @Override
    public final Collection<CallOverlayListener> getContributedFunctions(DescriptorName name, LookupSite location) {
        Collection<CallOverlayListener> collection;
        List list = (List) this.allDescriptors.invoke();
        if (list.isEmpty()) {
            collection = EmptyItems.INSTANCE;
        } else {
            collection = new CompactList<>();
            for (Object obj : list) {
                // Keeps only CallOverlayListener entries whose name equals the requested name.
                if (obj instanceof CallOverlayListener && Equals.areEqual(((CallOverlayListener) obj).getName(), name)) {
                    collection.add((CallOverlayListener) obj);
                }
            }
        }
        return collection;
    }
}
