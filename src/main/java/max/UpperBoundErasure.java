/*
 * Computes erased upper bounds of type parameters. computeErasedUpperBound looks results up
 * through a memoized function keyed by ErasureKey. getErasedUpperBound supplies a fallback when no
 * default type resolves. computeErasedUpperBounds walks a list of bound types, rewriting the
 * arguments of class types and expanding type parameters into their own bounds recursively.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class UpperBoundErasure {
    public final Queries context;
    public final SafeLazy lazyUpperBound;
    /**
     * Caches erasure results per ErasureKey, so equal keys share one computed value.
     */
    public final ModuleContext.MemoizedFunction memoizedErasure;

    public UpperBoundErasure(Queries c) {
        context = c;
        // The storage name labels the memoized function; the lazy fallback and the memoized
        // computation both receive this instance.
        ModuleContext storage = new ModuleContext("Type parameter upper bound erasure results");
        DispatchingSupplier2 supplier = new DispatchingSupplier2(this, 21);
        lazyUpperBound = new SafeLazy<>(supplier);
        memoizedErasure = storage.createMemoizedFunction(new ErasureComputer(this, 1));
    }

    /**
     * Returns the attributes' default type when it resolves to a non-null value; otherwise returns
     * the fallback held in lazyUpperBound.
     */
    public final ResolvedType getErasedUpperBound(ErasureAttributes typeAttr) {
        AnnotatedType type = typeAttr.defaultType;
        if (type != null) {
            ResolvedType result = ConsoleLogger.resolve(type);
            if (result != null) {
                return result;
            }
        }

        return (FormattedErrorType) lazyUpperBound.getValue();
    }

    public final TypeModel computeErasedUpperBound(TypeParameterModel typeParameter, ErasureAttributes typeAttr) {
        // Wraps both inputs in a key, so the memoized function can reuse a result for an equal
        // parameter and attribute pair.
        ErasureKey data = new ErasureKey(typeParameter, typeAttr);
        return (TypeModel) memoizedErasure.invoke(data);
    }

    /**
     * Each bound is handled by its classifier. Class types keep their shape with rewritten
     * arguments. Type parameters expand to their own upper bounds, or to the default bound when
     * excluded. Other classifiers add nothing. The collected set goes through nonEmptyOrDefault
     * before it is returned.
     */
    public final TypeCollection computeErasedUpperBounds(ErasureContext ctx, List types, ErasureAttributes typeAttr) {
        TypeCollection result = new TypeCollection<>();
        Iterator iterator = types.iterator();
        while (iterator.hasNext()) {
            TypeModel type = (TypeModel) iterator.next();
            ClassifierModel classifier = type.getConstructor().getClassifier();
            if (classifier instanceof ClassModel) {
                Set<TypeParameterModel> excluded = typeAttr.getExcludedParameters();
                ResolvedType unwrapped = type.unwrap();
                ResolvedType erased;
                // A delegating type has its first and second parts rewritten separately in the
                // same way, then joined again by FlexibleTypes.create.
                if (unwrapped instanceof DelegatingClassDescriptor) {
                    DelegatingClassDescriptor delegating = (DelegatingClassDescriptor) unwrapped;
                    AnnotatedType first = delegating.first;
                    if (!first.getConstructor().getParameters().isEmpty() && first.getConstructor().getClassifier() != null) {
                        Iterable parameters = first.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeHint(parameters));
                        for (TypeParameterModel param : (Iterable<TypeParameterModel>) parameters) {
                            List<TypeArgument> typeArguments = type.getArguments();
                            // Arguments are matched by parameter index. An argument is replaced
                            // with a TypeLazyProperty for its parameter when it is missing, its
                            // parameter is excluded, or its type fails substitution. Example: for
                            // Map<String, X> with Map's second parameter excluded, index 0 keeps
                            // String if it substitutes, and index 1 becomes the second parameter's
                            // TypeLazyProperty.
                            TypeArgument argument = (TypeArgument) CollectionsKt.getOrNull(typeArguments, param.getIndex());
                            boolean isExcluded = excluded != null && excluded.contains(param);
                            if (argument == null || isExcluded || ctx.getSubstitution().substitute(argument.getType()) == null) {
                                argument = new TypeLazyProperty(param);
                            }
                            arguments.add(argument);
                        }
                        first = UtilsKt.replaceWithDefaults(first, arguments, null, 2);
                    }

                    AnnotatedType second = delegating.second;
                    if (!second.getConstructor().getParameters().isEmpty() && second.getConstructor().getClassifier() != null) {
                        Iterable parameters = second.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeHint(parameters));
                        for (TypeParameterModel param : (Iterable<TypeParameterModel>) parameters) {
                            List<TypeArgument> typeArguments = type.getArguments();
                            TypeArgument argument = (TypeArgument) CollectionsKt.getOrNull(typeArguments, param.getIndex());
                            boolean isExcluded = excluded != null && excluded.contains(param);
                            if (argument == null || isExcluded || ctx.getSubstitution().substitute(argument.getType()) == null) {
                                argument = new TypeLazyProperty(param);
                            }
                            arguments.add(argument);
                        }
                        second = UtilsKt.replaceWithDefaults(second, arguments, null, 2);
                    }

                    erased = FlexibleTypes.create(first, second);
                } else {
                    if (!(unwrapped instanceof AnnotatedType)) {
                        // Anything that unwraps to neither a delegating nor an annotated type
                        // throws.
                        throw new AppRuntimeException2();
                    }

                    AnnotatedType simple = (AnnotatedType) unwrapped;
                    // Types with no parameters or no classifier are kept unchanged.
                    if (!simple.getConstructor().getParameters().isEmpty() && simple.getConstructor().getClassifier() != null) {
                        Iterable parameters = simple.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelpers.sizeHint(parameters));
                        for (TypeParameterModel param : (Iterable<TypeParameterModel>) parameters) {
                            List<TypeArgument> typeArguments = type.getArguments();
                            TypeArgument argument = (TypeArgument) CollectionsKt.getOrNull(typeArguments, param.getIndex());
                            boolean isExcluded = excluded != null && excluded.contains(param);
                            if (argument == null || isExcluded || ctx.getSubstitution().substitute(argument.getType()) == null) {
                                argument = new TypeLazyProperty(param);
                            }
                            arguments.add(argument);
                        }
                        erased = UtilsKt.replaceWithDefaults(simple, arguments, null, 2);
                    } else {
                        erased = simple;
                    }
                }

                // The original type's nullability annotation is applied again to the erased type
                // before the context adjusts it.
                result.add(ctx.adjust(3, SharedHelpers.applyNullabilityAnnotation(erased, SharedHelpers.unwrapDelegate(unwrapped))));
            } else if (classifier instanceof TypeParameterModel) {
                Set<TypeParameterModel> excluded = typeAttr.getExcludedParameters();
                // An excluded parameter stops the recursion and contributes the default bound from
                // getErasedUpperBound.
                if (excluded != null && excluded.contains(classifier)) {
                    result.add(this.getErasedUpperBound(typeAttr));
                } else {
                    // Otherwise the parameter's own upper bounds are erased recursively with the
                    // same context and attributes, and all of them are added.
                    result.addAll(this.computeErasedUpperBounds(ctx, ((TypeParameterModel) classifier).getUpperBounds(), typeAttr));
                }
            }
        }

        return CommonUtils.nonEmptyOrDefault(result);
    }

    /**
     * Memo key pairing a type parameter with its erasure attributes; equals and hashCode both
     * cover the two fields, as the memoized function needs.
     */
    public static final class ErasureKey {
        public final TypeParameterModel typeParameter;
        public final ErasureAttributes typeAttr;

        public ErasureKey(TypeParameterModel typeParameter, ErasureAttributes typeAttr) {
            this.typeParameter = typeParameter;
            this.typeAttr = typeAttr;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof ErasureKey)) {
                return false;
            }
            ErasureKey key = (ErasureKey) other;
            return NullChecks.areEqual(key.typeParameter, typeParameter) && NullChecks.areEqual(key.typeAttr, typeAttr);
        }

        @Override
        public final int hashCode() {
            int hashCode = typeParameter.hashCode();
            // Equals 32 times the parameter hash plus the attributes hash. Example: hashes 2 and 5
            // give 69. Both fields are dereferenced, so neither may be null here.
            return typeAttr.hashCode() + hashCode * 31 + hashCode;
        }

        @Override
        public final String toString() {
            return "DataToEraseUpperBound(typeParameter=" + typeParameter + ", typeAttr=" + typeAttr + ")";
        }
    }
}
