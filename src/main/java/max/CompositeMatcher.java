/*
 * Combines several member scopes so that lookups see the union of their names and declarations.
 * Name sets are gathered into insertion-ordered sets, and per-name lookups are merged through
 * CollectionUtils, with shortcuts for zero or one child. Classifier lookup returns the first
 * non-expect match in child order and falls back to the first expect match. CompositeFactory
 * flattens one level of nested composites, drops the empty scope and returns a single child
 * directly, so a composite it builds holds at least two children.
 */
package max;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptySet;

public final class CompositeMatcher implements MemberScope2
{

    public final String label;
    public final MemberScope2[] children;

    public CompositeMatcher(String label, MemberScope2[] arr)
    {
        this.label = label;
        this.children = arr;
    }

    @Override
    public final Set<Name> getFunctionNames()
    {
        // LinkedHashSet keeps names in first-seen order across children and keeps a name declared
        // by several children only once.
        LinkedHashSet<Name> set = new LinkedHashSet();
        for (MemberScope2 memberScope : children)
        {
            ListUtilsKt.addAllTo(memberScope.getFunctionNames(), set);
        }
        return set;
    }

    @Override
    public final Set<Name> getVariableNames()
    {
        LinkedHashSet<Name> set = new LinkedHashSet();
        for (MemberScope2 memberScope : children)
        {
            ListUtilsKt.addAllTo(memberScope.getVariableNames(), set);
        }
        return set;
    }

    @Override
    public final Collection<DeclarationDescriptor> findMatches(DescriptorKindFilter kindFilter, Function1<? super Name,Boolean> nameFilter)
    {
        // Zero children give an empty list and a single child's result is returned directly. With
        // more children, collection starts as null and each child's result is merged into it in
        // turn.
        int length = children.length;
        Collection collection = null;
        if (length != 0)
        {
            if (length != 1)
            {
                for (MemberScope2 memberScope : children)
                {
                    collection = CollectionUtils.mergeCollections(collection, memberScope.findMatches(kindFilter, nameFilter));
                }

                // An empty set is returned if the merges still leave the result null.
                if (collection == null)
                {
                    collection = EmptySet.INSTANCE;
                }

                return collection;
            }
            else
            {
                return ((children)[0]).findMatches(kindFilter, nameFilter);
            }
        }
        else
        {
            return EmptyList.INSTANCE;
        }
    }


    @Override
    public final Collection getContributedFunctions(Name name, Location location)
    {
        // Same zero, one or many pattern as findMatches, applied to functions contributed under
        // the given name.
        int length = children.length;
        Collection collection = null;
        if (length != 0)
        {
            if (length != 1)
            {
                for (MemberScope2 memberScope : children)
                {
                    collection = CollectionUtils.mergeCollections(collection, memberScope.getContributedFunctions(name, location));
                }

                if (collection == null)
                {
                    collection = EmptySet.INSTANCE;
                }

                return collection;
            }
            else
            {
                return (children[0]).getContributedFunctions(name, location);
            }
        }
        else
        {
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final Set<Name> getClassifierNames()
    {
        MemberScope2[] arr = children;
        // MemberSetUtils.union receives the children wrapped from index 0, or an empty list when
        // there are none.
        Set<Name> iterable = MemberSetUtils.union(arr.length == 0 ? EmptyList.INSTANCE : new ArrayIterable(arr, 0));
        return iterable;
    }

    @Override
    public final ClassifierDescriptor findFirst(Name arg1, Location arg2)
    {
        // Example: child A has an expect class X and child B has a regular X. A's match is kept in
        // firstExpect and B's is returned. If only expect matches exist, the first is returned,
        // and null is returned when no child matches.
        ClassifierDescriptor firstExpect = null;
        for (MemberScope2 memberScope : children)
        {
            ClassifierDescriptor classifierDescriptor = memberScope.findFirst(arg1, arg2);
            if (classifierDescriptor != null)
            {
                // An expect declaration is only used when no other scope has a match
                if (!(classifierDescriptor instanceof TypeDescriptor) || !((MemberDescriptor) classifierDescriptor).isExpect())
                {
                    return classifierDescriptor;
                }

                if (firstExpect == null)
                {
                    firstExpect = classifierDescriptor;
                }
            }
        }

        return firstExpect;
    }

    @Override
    public final Collection<PropertyDescriptor> getContributedVariables(Name name, Location location)
    {
        // Same merge pattern as getContributedFunctions, for variables with the given name.
        int length = children.length;
        Collection collection = null;
        if (length != 0)
        {
            if (length != 1)
            {
                for (MemberScope2 memberScope : children)
                {
                    collection = CollectionUtils.mergeCollections(collection, memberScope.getContributedVariables(name, location));
                }

                if (collection == null)
                {
                    collection = EmptySet.INSTANCE;
                }

                return collection;
            }
            else
            {
                return (Collection<PropertyDescriptor>) (children[0]).getContributedVariables(name, location);
            }
        }
        else
        {
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public String toString()
    {
        return label;
    }

    public static final class CompositeFactory
    {
        /**
         * Example: [Empty, C(a,b), d] collects [a,b,d] into a new three-child composite, [Empty,
         * a] returns a itself, and a list holding only the empty scope returns EmptyMemberScope.
         */
        public static MemberScope2 create(String name, List<MemberScope2> list)
        {
            ArrayList2<MemberScope2> scopes = new ArrayList2<>();
            for (MemberScope2 memberScope : list)
            {
                if (memberScope != MemberScope2.EmptyMemberScope.INSTANCE)
                {
                    if (memberScope instanceof CompositeMatcher)
                    {
                        // The nested composite's children are copied in instead of the composite
                        // itself, which flattens one level of nesting.
                        scopes.addAll(Arrays.asList(((CompositeMatcher)memberScope).children));
                    }
                    else
                    {
                        scopes.add(memberScope);
                    }

                }
            }

            int size = scopes.count;
            if (size != 0)
            {
                if (size == 1)
                {
                    return (scopes.get(0));
                }
                else
                {
                    return new CompositeMatcher(name, (scopes.toArray(new MemberScope2[0])));
                }
            }
            else
            {
                return MemberScope2.EmptyMemberScope.INSTANCE;
            }
        }
    }
}
