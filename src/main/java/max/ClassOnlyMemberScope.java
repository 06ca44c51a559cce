/*
 * A member scope that wraps another and exposes only its classifiers. Function, variable and class
 * names pass straight through from the delegate. getClassifiers and getContributedClassifier
 * filter the delegate's results down to type descriptors, class descriptors and type aliases.
 * getClassifiers first narrows the caller's kind filter to the default mask, and returns an empty
 * list when nothing is left.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ClassOnlyMemberScope extends DescriptorScopeBase {
    public final MemberScope2 delegate;

    public ClassOnlyMemberScope(MemberScope2 memberScope) {
        this.delegate = memberScope;
    }

    @Override
    public final Set<Name> getFunctionNames() {
        return this.delegate.getFunctionNames();
    }

    @Override
    public final Set<Name> getVariableNames() {
        return this.delegate.getVariableNames();
    }

    @Override
    public final Collection getClassifiers(DescriptorKindFilter kindFilter, Function1 function1) {
        // Intersects the requested kinds with the default mask; a request sharing no bit with it
        // gives 0 and returns the empty list without calling the delegate.
        int mask = DescriptorKindFilter.defaultMask & kindFilter.kindMask;
        DescriptorKindFilter b;
        if (mask == 0) {
            b = null;
        } else {
            // The narrowed filter keeps the caller's exclusions.
            b = new DescriptorKindFilter(mask, kindFilter.excludes);
        }
        if (b == null) {
            return EmptyList.INSTANCE;
        }
        Collection c = this.delegate.getClassifiers(b, function1);
        ArrayList arrayList = new ArrayList();
        // Anything that is not a TypeDescriptor is dropped from the delegate's result.
        for (Object next : c) {
            if (next instanceof TypeDescriptor) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public final Set<Name> getClassNames() {
        return this.delegate.getClassNames();
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, Location location) {
        // A class descriptor or type alias is returned as is; any other classifier kind, like a
        // null from the delegate, gives null.
        ClassifierDescriptor f = this.delegate.getContributedClassifier(name, location);
        if (f == null) {
            return null;
        }
        ClassDescriptorBase classDescriptorBase = null;
        if (f instanceof ClassDescriptorBase) {
            classDescriptorBase = (ClassDescriptorBase) f;
        }
        if (classDescriptorBase != null) {
            return classDescriptorBase;
        }
        if (f instanceof TypeAliasDescriptor) {
            return (TypeAliasDescriptor) f;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Classes from " + this.delegate;
    }
}
