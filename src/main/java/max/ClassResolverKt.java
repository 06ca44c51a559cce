/*
 * Resolves a ClassId to a classifier descriptor. The package part is found in a module. Its first
 * name segment is looked up in that package's scope, and each further segment is looked up in the
 * previous class's static scope, so Outer.Inner needs Outer to be a class. When the module
 * supplies a resolution anchor, the anchor's packages are searched first and the module's own only
 * on a miss. findClassDescriptor narrows the result to ClassDescriptorBase, and
 * resolveOrCreateClass asks a ClassDescriptorCache when that finds nothing.
 */
package max;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ClassResolverKt {
    /**
     * Returns null both when nothing is found and when the classifier found is not a
     * ClassDescriptorBase.
     */
    public static final ClassDescriptorBase findClassDescriptor(TreeNode module, ClassId classId) {
        ClassifierDescriptor findClassifier = resolveClassifier(module, classId);
        if (findClassifier instanceof ClassDescriptorBase) {
            return (ClassDescriptorBase) findClassifier;
        }
        return null;
    }

    // Looks the class up through the resolution anchor first, then through the module itself
    public static final ClassifierDescriptor resolveClassifier(TreeNode module, ClassId classId) {
        QualifiedName relativeClassName = classId.relativeName;
        QualifiedName packageFqName = classId.packageName;
        // The module is asked for an optional anchor provider; without one, or when it gives no
        // anchor, only the module is searched.
        ResolutionAnchorProvider anchorProvider = (ResolutionAnchorProvider) module.accept(FlowUtils.RESOLUTION_ANCHOR_PROVIDER);
        TreeNode resolutionAnchor;
        if (anchorProvider != null) {
            resolutionAnchor = anchorProvider.getResolutionAnchor();
        } else {
            resolutionAnchor = null;
        }
        // Every lookup below uses this same deserialization lookup location.
        LookupSource location = LookupSource.FROM_DESERIALIZATION;
        if (resolutionAnchor == null) {
            ItemSet itemSet = module.find(packageFqName);
            // Splits the relative name into segments, e.g. Outer.Inner into Outer then Inner;
            // first() throws NoSuchElementException if there are none.
            List<Name> names = UnsafeQualifiedName.pathSegments(relativeClassName.segments);
            LookupScope scope = itemSet.getTarget();
            Name firstName = CollectionsKt.first(names);
            // The package scope is cast to DelegatingScope, so any other scope type fails here
            // with ClassCastException.
            ClassifierDescriptor classifier = ((DelegatingScope) scope).getContributedClassifier(firstName, location);
            if (classifier != null) {
                // For a top-level class the sublist is empty and the package-level result is
                // returned as is.
                for (Name name : names.subList(1, names.size())) {
                    // Only class descriptors have a static scope to search, so any other
                    // classifier ends the walk with null.
                    if (!(classifier instanceof ClassDescriptorBase)) {
                        return null;
                    }
                    // Nested classes are found in the enclosing class's static scope.
                    ClassifierDescriptor descriptor = ((ClassDescriptorBase) classifier).getStaticScopeType().getContributedClassifier(name, location);
                    if (descriptor instanceof ClassDescriptorBase) {
                        classifier = (ClassDescriptorBase) descriptor;
                    } else {
                        classifier = null;
                    }
                    if (classifier == null) {
                        return null;
                    }
                }
                return classifier;
            }
        } else {
            ItemSet itemSet2 = resolutionAnchor.find(packageFqName);
            List<Name> names2 = UnsafeQualifiedName.pathSegments(relativeClassName.segments);
            LookupScope scope2 = itemSet2.getTarget();
            Name firstName2 = CollectionsKt.first(names2);
            ClassifierDescriptor anchorClassifier = ((DelegatingScope) scope2).getContributedClassifier(firstName2, location);
            // Labelled blocks: break found keeps the anchor result, while break notFound and a
            // missing first segment both fall through to clear it.
            found:
            {
                notFound:
                {
                    if (anchorClassifier != null) {
                        for (Name name2 : names2.subList(1, names2.size())) {
                            if (!(anchorClassifier instanceof ClassDescriptorBase)) {
                                break notFound;
                            }
                            ClassifierDescriptor descriptor2 = ((ClassDescriptorBase) anchorClassifier).getStaticScopeType().getContributedClassifier(name2, location);
                            if (descriptor2 instanceof ClassDescriptorBase) {
                                anchorClassifier = (ClassDescriptorBase) descriptor2;
                            } else {
                                anchorClassifier = null;
                            }
                            if (anchorClassifier == null) {
                                break notFound;
                            }
                        }
                        break found;
                    }
                }
                anchorClassifier = null;
            }
            // A miss in the anchor, at whatever segment, retries the full walk in the module.
            if (anchorClassifier != null) {
                return anchorClassifier;
            }
            // Same walk as the no-anchor branch, now against the module.
            ItemSet itemSet3 = module.find(packageFqName);
            List<Name> names3 = UnsafeQualifiedName.pathSegments(relativeClassName.segments);
            LookupScope scope3 = itemSet3.getTarget();
            Name firstName3 = CollectionsKt.first(names3);
            ClassifierDescriptor moduleClassifier = ((DelegatingScope) scope3).getContributedClassifier(firstName3, location);
            if (moduleClassifier != null) {
                for (Name name3 : names3.subList(1, names3.size())) {
                    if (!(moduleClassifier instanceof ClassDescriptorBase)) {
                        return null;
                    }
                    ClassifierDescriptor descriptor3 = ((ClassDescriptorBase) moduleClassifier).getStaticScopeType().getContributedClassifier(name3, location);
                    if (descriptor3 instanceof ClassDescriptorBase) {
                        moduleClassifier = (ClassDescriptorBase) descriptor3;
                    } else {
                        moduleClassifier = null;
                    }
                    if (moduleClassifier == null) {
                        return null;
                    }
                }
                return moduleClassifier;
            }
        }
        // Reached when the first segment is not found in the searched package.
        return null;
    }

    // Falls back to the cache, handing it the chain of outer class ids
    public static final ClassDescriptorBase resolveOrCreateClass(TreeNode module, ClassId classId, final ClassDescriptorCache classDescriptorCache) {
        // Resolution through the module wins; the cache is only consulted when it finds no class
        // descriptor.
        ClassDescriptorBase findClassDescriptor = findClassDescriptor(module, classId);
        if (findClassDescriptor != null) {
            return findClassDescriptor;
        }
        // OuterClassIdReference reads ClassId.getOuterClassId; the resulting sequence is mapped
        // through zeroGetter and collected into the list that goes to the cache with classId.
        TypedIterable outerClassIds = FlowAdapters.singleOrEmpty(OuterClassIdReference.INSTANCE, classId);
        ComparisonFunction zeroGetter = ComparisonFunction.zeroGetter;
        return classDescriptorCache.getClassDescriptor(classId, SequencesKt.toList(new MappedSequence<>(outerClassIds, zeroGetter)));
    }
}
