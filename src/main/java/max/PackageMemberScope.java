/*
 * Member scope for a declaration owner that serves function and property lists from two lazy
 * values and filters them by name. The constructor wraps two resolver lambdas in
 * ModuleContext.LazyFunction values, and each lookup invokes them to get the current list. The
 * static delegates array holds the reflective property handles for the functions list at index 0
 * and the properties list at index 1. Name lookups scan the whole list comparing names, descriptor
 * lookup returns properties followed by functions, and no classifiers are contributed.
 */
package max;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class PackageMemberScope extends DescriptorScopeBase {
    public final boolean mutable;
    public final DeclarationOwner ownerDescriptor;
    public final LazyValue2 functionsLazy;
    public final LazyValue2 propertiesLazy;
    /**
     * Index 0 is the functions property and index 1 the properties property; the lookups below
     * read the matching slot.
     */
    public static final ValueProvider<Object>[] delegates;

    static {
        ReflectiveProperty functionsProperty = new ReflectiveProperty(PackageMemberScope.class, "functions", "getFunctions()Ljava/util/List;", 0);
        ReflectionFactory factory = Reflection.factory;
        // The properties handle is built by a helper call that receives the same factory as the
        // functions handle.
        delegates = new ValueProvider[]{factory.createProperty(functionsProperty),
                io.sentry.android.core.v0.i(PackageMemberScope.class, "properties", "getProperties()Ljava/util/List;", 0, factory)};
    }

    public PackageMemberScope(ModuleContext moduleContext, DeclarationOwner declarationOwner, boolean z) {
        this.ownerDescriptor = declarationOwner;
        this.mutable = z;
        // The 18 and 17 passed here select the resolver variant inside each lambda class.
        LazyResolver functionsResolver = new LazyResolver(this, 18);
        moduleContext.getClass();
        this.functionsLazy = new ModuleContext.LazyFunction(moduleContext, functionsResolver);
        ItemSupplierLambda3 propertiesResolver = new ItemSupplierLambda3(this, 17);
        this.propertiesLazy = new ModuleContext.LazyFunction(moduleContext, propertiesResolver);
    }

    @Override
    public final Collection getContributedVariables(Name name, LookupLocation location) {
        ValueProvider<Object> valueProvider = delegates[1];
        List list = (List) this.propertiesLazy.invoke();
        ArrayList2 arrayList2 = new ArrayList2();
        for (Object obj : list) {
            SessionState3 property = (SessionState3) obj;
            // Intrinsics.areEqual tolerates null names. Example: properties named x, x and y with
            // a lookup for x return both x entries; an empty list returns an empty collection.
            if (Intrinsics.areEqual(property.getName(), name)) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        // This scope never contributes a classifier, whatever the name.
        return null;
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter descriptorKindFilter, Callback4 nameFilter) {
        ValueProvider<Object>[] valueProviderArr = delegates;
        ValueProvider<Object> valueProvider = valueProviderArr[0];
        List list = (List) this.functionsLazy.invoke();
        ValueProvider<Object> valueProvider2 = valueProviderArr[1];
        // Properties come first, then functions; the kind filter and name filter are not applied.
        return CollectionsKt.plus((List) this.propertiesLazy.invoke(), list);
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        ValueProvider<Object> valueProvider = delegates[0];
        List list = (List) this.functionsLazy.invoke();
        ArrayList2 arrayList2 = new ArrayList2();
        for (Object obj : list) {
            FunctionDescriptor function = (FunctionDescriptor) obj;
            // Same linear name match as the property lookup, but over the functions list.
            if (Intrinsics.areEqual(function.getName(), name)) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }
}
