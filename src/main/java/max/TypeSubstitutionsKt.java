/*
 * Rebuilds types with new arguments and annotations. substitute is the general entry point. It
 * applies its bit-flag default, returns the input when nothing differs, and otherwise merges the
 * annotations into attributes through LogUtils.withSegment. It then dispatches on the unwrapped
 * form: both bounds of a DelegatingClassDescriptor, or a single AnnotatedType, go through
 * replaceArguments. replaceArguments short-circuits unchanged input, keeps the fields of a
 * FormattedErrorType, or builds a new simple type. replaceWithDefaults fills omitted parameters
 * from bits 1 and 2 of n.
 */
package max;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers for unwrapping types and replacing their arguments and annotations.
 */
public final class TypeSubstitutionsKt {

    /**
     * Returns the unwrapped form of the given type, which has to be an {@link AnnotatedType}.
     */
    public static final AnnotatedType asSimpleType(final AbstractTypeBase $this$asSimpleType) {
        final ModuleDescriptor unwrapped;
        // The unwrapped form is what getTypeConstructor returns, and anything other than an
        // AnnotatedType throws IllegalStateException.
        final AnnotatedType annotatedType = (AnnotatedType)(((unwrapped = $this$asSimpleType.getTypeConstructor()) instanceof AnnotatedType) ? unwrapped : null);
        if (annotatedType != null) {
            return annotatedType;
        }
        throw new IllegalStateException(("This is should be simple type: " + $this$asSimpleType).toString());
    }

    public static final AnnotatedType replaceArguments(final AnnotatedType $this$replaceArguments, final List<? extends TypeProjection> newArguments, final ImmutableKeyedArrayMap newAnnotations) {
        // Returns the same object when there are no new arguments and the attributes are the
        // identical instance; this is a reference check, not equals.
        if (newArguments.isEmpty() && newAnnotations == $this$replaceArguments.getDeclarationDescriptor()) {
            return $this$replaceArguments;
        }
        // With no new arguments but different attributes, only the attributes are swapped, through
        // substituteWith.
        if (newArguments.isEmpty()) {
            return $this$replaceArguments.substituteWith(newAnnotations);
        }
        if ($this$replaceArguments instanceof FormattedErrorType) {
            final FormattedErrorType $this$replaceArguments3 = (FormattedErrorType)$this$replaceArguments;
            final String[] args = $this$replaceArguments3.args;
            // An error type keeps its location, schema, table, flag and a copy of its args array,
            // and only its arguments are replaced.
            return new FormattedErrorType($this$replaceArguments3.location, $this$replaceArguments3.schema, $this$replaceArguments3.table, newArguments, $this$replaceArguments3.flag, Arrays.copyOf(args, args.length));
        }
        // Nullability is carried over from the original type, and null is passed as the last
        // factory argument.
        return KotlinTypeFactory.simpleType(newAnnotations, $this$replaceArguments.getConstructor(), newArguments, $this$replaceArguments.isMarkedNullable(), null);
    }

    /**
     * Returns the type with the given arguments and annotations, or the type itself when neither
     * changes. Bit 2 of {@code n} keeps the type's current annotations.
     */
    public static AbstractTypeBase substitute(final AbstractTypeBase $this$substitute, final List replacement, Annotations newAnnotations, int n) {
        // For example, n = 2 ignores newAnnotations and keeps the current ones, while n = 0 uses
        // newAnnotations as given.
        if ((n & 0x2) != 0x0) {
            newAnnotations = $this$substitute.getAnnotations();
        }
        // && binds tighter than ||, so a rebuild happens when there is a non-empty replacement
        // that differs by reference, or when the annotations differ; an empty replacement with the
        // same annotations returns the input.
        if (!replacement.isEmpty() && replacement != $this$substitute.getArguments() || newAnnotations != $this$substitute.getAnnotations()) {
            ImmutableKeyedArrayMap attributes;
            // An empty FilteredIterable is normalised to the shared EMPTY instance before merging.
            if (newAnnotations instanceof FilteredIterable && ((FilteredIterable)newAnnotations).isEmpty()) {
                newAnnotations = Annotations.Companion.EMPTY;
            }
            attributes = LogUtils.withSegment(($this$substitute.getDeclarationDescriptor()), newAnnotations);
            final ModuleDescriptor unwrapped = $this$substitute.getTypeConstructor();
            if (unwrapped instanceof DelegatingClassDescriptor) {
                final DelegatingClassDescriptor delegatingClassDescriptor = (DelegatingClassDescriptor)unwrapped;
                // A flexible type gets the same arguments and attributes applied to both of its
                // bounds.
                return KotlinTypeFactory.flexibleType(replaceArguments(delegatingClassDescriptor.first, replacement, attributes), replaceArguments(delegatingClassDescriptor.second, replacement, attributes));
            }
            if (unwrapped instanceof AnnotatedType) {
                return replaceArguments((AnnotatedType) unwrapped, replacement, attributes);
            }
            // Unwrapped forms other than these two cases are rejected with an exception.
            throw new AppRuntimeException2();
        }
        else {
            return $this$substitute;
        }
    }

    public static AnnotatedType replaceWithDefaults(final AnnotatedType $this$replaceWithDefaults, List newArguments, ImmutableKeyedArrayMap newAnnotations, int n) {
        // Bit 1 keeps the current arguments and bit 2 keeps the current attributes, so n = 3
        // passes both current values to replaceArguments.
        if ((n & 0x1) != 0x0) {
            newArguments = $this$replaceWithDefaults.getArguments();
        }
        if ((n & 0x2) != 0x0) {
            newAnnotations = $this$replaceWithDefaults.getDeclarationDescriptor();
        }
        return replaceArguments($this$replaceWithDefaults, (List<? extends TypeProjection>)newArguments, newAnnotations);
    }
}
