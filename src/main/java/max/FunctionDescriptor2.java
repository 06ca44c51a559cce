/*
 * Describes a function declaration: its original descriptors, flags such as inline, suspend,
 * operator, infix, external and expect or actual, and type substitution. New variants come from
 * newCopyBuilder. Each Builder setter returns the builder so calls can chain before build yields a
 * D. The setters declared with a raw Builder return type drop the D type argument, so a chain
 * through them needs a cast to get D back from build.
 */
package max;

import java.util.List;

public interface FunctionDescriptor2 extends CallableMemberKind {

    /**
     * D fixes the descriptor type that build returns.
     */
    interface Builder<D extends FunctionDescriptor2> {
        D build();

        Builder<D> setCopyOverrides();

        Builder<D> setDispatchReceiverParameter(ReceiverParameter receiverParameter);

        Builder<D> setHiddenFlag();

        Builder<D> setKind(MemberKind kind);

        Builder<D> setName(DeclarationName name);

        Builder<D> setOriginalDescriptor(CallableMemberKind.Kind kind);

        Builder<D> setOwner(OwnerDescriptor owner);

        Builder<D> setReturnType(TypeRef returnType);

        Builder<D> setSubstitutor(SubstitutorSource substitutor);

        Builder<D> setTypeParameters(TypeParameterSet typeParameters);

        Builder<D> setValueParameters(List<ValueParameter> list);

        Builder<D> setVisibility(VisibilityValue visibility);

        Builder setAnnotations(AnnotationSet annotations);

        Builder<D> setDropOriginal();

        Builder<D> setNullable();

        Builder setSourceMode();

        Builder setSubstitution();

        Builder setValidate();
    }

    FunctionDescriptor2 getOriginal();

    FunctionDescriptor2 getInitialOriginal();

    boolean isActual();

    boolean isExpect();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    Builder<? extends FunctionDescriptor2> newCopyBuilder();

    FunctionDescriptor2 substitute(Substitutor substitutor);
}
