/*
 * Hands out class descriptors keyed by a class id plus a list of type-parameter counts. The
 * storage manager wraps two functions into memoized lookups: one maps qualified names to package
 * fragments, and the other maps ClassRequest keys to descriptors. getClassDescriptor packs its
 * arguments into a ClassRequest and invokes the second lookup, so ClassRequest equality decides
 * which calls share a result. MissingClassDescriptor is a public final class descriptor with no
 * members, constructors or annotations, with generated type parameters and the built-in Any as its
 * supertype.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

public final class ClassDescriptorCache {
    public final ModuleContext storageManager;
    public final TreeNode module;
    public final TypedCallback<QualifiedName, PackageFragment> classCache;
    public final TypedCallback<ClassRequest, ClassDescriptorNode> requestCache;

    public ClassDescriptorCache(ModuleContext storageManager, TreeNode module) {
        this.storageManager = storageManager;
        this.module = module;
        this.classCache = storageManager.createMemoizedFunction(new ClassCacheFunction(this, 3));
        this.requestCache = storageManager.createMemoizedFunction(new DispatchingFunction(this, 7));
    }

    public final ClassDescriptorNode getClassDescriptor(ClassId classId,
                                                        List<Integer> typeParametersCount) {
        ClassRequest request = new ClassRequest(classId, typeParametersCount);
        // The cast relies on the storage manager having returned a MemoizedFunction, and the
        // Object result is cast back to a descriptor.
        return (ClassDescriptorNode) ((ModuleContext.MemoizedFunction) requestCache).invoke(request);
    }

    public static final class MissingClassDescriptor extends BaseClassDescriptor {
        public final boolean inner;
        public final DeserializedSupertypes supertypes;
        public final ArrayList typeParameters;

        public MissingClassDescriptor(ModuleContext storageManager, ComponentScope container,
                                      Name name, boolean inner, int typeParametersCount) {
            super(storageManager, container, name, SourceElement.NO_SOURCE);
            this.inner = inner;
            // The range is half-open: a count of 2 yields indices 0 and 1 and parameters named T0
            // and T1, and a count of 0 yields none.
            IntRange range = RangeUtils.until(0, typeParametersCount);
            ArrayList params = new ArrayList(CollectionUtils.collectionSize(range));
            for (int idx : range) {
                Name paramName = Name.identifier("T" + idx);
                TypeParameterDescriptor param = TypeParameterFactory.create(
                        this, 1, paramName, idx, storageManager);
                params.add(param);
            }
            // typeParameters is assigned before the supertypes are built, so anything the helper
            // below reads from this already sees the finished list.
            this.typeParameters = params;

            List unresolvedClassSupertypes = TypeParameterUtils.constructorTypeParameters(this);
            int defaultValue = DescriptorDefaults.VALUE;
            // The placeholder's only declared supertype is the Any type from the built-ins of the
            // module that contains this descriptor.
            Set set = Collections.singleton(DescriptorModules.moduleOf(this).getBuiltIns().getAnyType());
            this.supertypes =
                    new DeserializedSupertypes(this, unresolvedClassSupertypes, set, storageManager);
        }

        /**
         * Every boolean override in this class answers false except k(), which returns the inner
         * flag, and each scope or collection override returns a shared empty instance.
         */
        @Override
        public boolean A0() {
            return false;
        }

        @Override
        public Collection<ConstructorDescriptor> B() {
            return EmptySet.INSTANCE;
        }

        @Override
        public boolean E() {
            return false;
        }

        @Override
        public boolean E0() {
            return false;
        }

        @Override
        public MemberScope2 J(KotlinTypeRefiner kotlinTypeRefiner) {
            return MemberScope2.EmptyMemberScope.INSTANCE;
        }

        @Override
        public Collection<ClassDescriptorNode> L() {
            return EmptyList.INSTANCE;
        }

        @Override
        public boolean M() {
            return false;
        }

        /**
         * There is no primary constructor, and t0() likewise returns null, so callers of either
         * must handle a null result.
         */
        @Override
        public ConstructorDescriptor Q() {
            return null;
        }

        @Override
        public MemberScope2 R() {
            return MemberScope2.EmptyMemberScope.INSTANCE;
        }

        @Override
        public Annotations getAnnotations() {
            return Annotations.Companion.EMPTY;
        }

        @Override
        public ClassKind getKind() {
            return ClassKind.CLASS;
        }

        @Override
        public DescriptorVisibility getVisibility() {
            return DescriptorVisibilities.PUBLIC;
        }

        @Override
        public TypeConstructor h() {
            return supertypes;
        }

        @Override
        public Modality i() {
            return Modality.FINAL;
        }

        @Override
        public boolean isExternal() {
            return false;
        }

        @Override
        public boolean isInline() {
            return false;
        }

        @Override
        public boolean j() {
            return false;
        }

        @Override
        public boolean k() {
            return inner;
        }

        @Override
        public LazyValue<AnnotatedType> t0() {
            return null;
        }

        /**
         * The suffix marks the placeholder in text output, e.g. a name Foo gives "class Foo (not
         * found)".
         */
        public String toString() {
            return "class " + getName() + " (not found)";
        }

        @Override
        public boolean z() {
            return false;
        }

        @Override
        public List<TypeParameterDescriptor> r() {
            return typeParameters;
        }
    }

    /**
     * Cache key for requestCache; both fields take part in equality and hashing.
     */
    public static final class ClassRequest {
        public final ClassId classId;
        public final List<Integer> typeParametersCount;

        public ClassRequest(ClassId classId, List<Integer> typeParametersCount) {
            this.classId = classId;
            this.typeParametersCount = typeParametersCount;
        }

        /**
         * Two requests match only when both the class id and the count list are equal, so the same
         * class asked with [0] and with [1] gives two separate entries.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ClassRequest)) return false;

            ClassRequest otherRequest = (ClassRequest) other;
            return Intrinsics.areEqual(classId, otherRequest.classId)
                    && Intrinsics.areEqual(typeParametersCount, otherRequest.typeParametersCount);
        }

        /**
         * Combines the two field hashes with the usual 31 multiplier, consistent with equals.
         */
        public int hashCode() {
            int result = classId.hashCode();
            result = 31 * result + typeParametersCount.hashCode();
            return result;
        }

        public String toString() {
            return "ClassRequest(classId=" + classId + ", typeParametersCount=" + typeParametersCount + ")";
        }
    }
}
