/*
 * Declares what a class descriptor exposes: its constructors and context receivers, kind, modality
 * and visibility, and its sealed subclasses. It also covers flags such as companion, data, inline,
 * fun and value, and several member scopes. It combines ComponentScope and TypeDescriptor,
 * redeclaring the visibility, modality and type-parameter getters from them, and substitute yields
 * a member scope for a given TypeSubstitution.
 */
package max;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptorBase extends ComponentScope, TypeDescriptor {
    Collection<ConstructorDescriptor> getConstructors();

    List<ReceiverParameter> getContextReceivers();

    boolean isCompanion();

    boolean isData();

    ReceiverParameter getDefaultType();

    Collection<ClassDescriptorBase> getSealedSubclasses();

    ConstructorDescriptor getUnsubstitutedPrimaryConstructor();

    MemberScope2 getStaticScopeType();

    ClassDescriptorBase getOriginal();

    ClassKind getKind();

    @Override
    DescriptorVisibility getVisibility();

    @Override
    ModalityKind getModality();

    boolean isInline();

    boolean isFun();

    @Override
    AnnotatedType getVisibilityRef();

    @Override
    List<IndexedNumber> getDeclaredTypeParameters();

    MemberScope2 getRetainedType();

    LazyValue<AnnotatedType> getUnsubstitutedMemberScope();

    MemberScope2 substitute(TypeSubstitution typeSubstitution);

    boolean isValue();

    MemberScope2 getInnerClassesScope();
}
