/*
 * Stands in for a property with an error type. The no-argument constructor builds an error
 * property on the error class descriptor, and almost every method forwards to that wrapped
 * PropertyDescriptorImpl, either by calling its method or by reading one of its fields. A few
 * members answer without using its result: isInfix and isExpect always return false,
 * getValueParameters always returns an empty list, and accept with a key always returns null.
 * setOverriddenDescriptors is the one member that assigns a delegate field.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;

public final class DelegatingDescriptor implements SessionState3 {
    /**
     * Created and initialized in the constructor, and every forwarding method reads it.
     */
    public final PropertyDescriptorImpl delegate;

    @Override
    public final SessionState3 create(TypeSubstitutor typeSubstitutor) {
        return this.delegate.create(typeSubstitutor);
    }

    @Override
    public final SessionState3 getOriginal() {
        return this.delegate.getOriginal();
    }

    @Override
    public final boolean isHeader() {
        return this.delegate.header;
    }

    @Override
    public final boolean isInfix() {
        SessionState3 sessionState3 = this.delegate;
        boolean z = false;
        sessionState3.getClass();
        return z;
    }

    @Override
    public final boolean isOpen() {
        return this.delegate.open;
    }

    @Override
    public final ValueHolder<?> getState() {
        return this.delegate.getState();
    }

    @Override
    public final OwnerDescriptor getOwner() {
        return this.delegate.owner;
    }

    @Override
    public final ReceiverParameter getDispatchReceiverParameter() {
        return this.delegate.dispatchReceiverParameter;
    }

    @Override
    public final ReceiverParameter getExtensionReceiverParameter() {
        return this.delegate.extensionReceiverParameter;
    }

    @Override
    public final List<ReceiverParameter> getContextReceiverParameters() {
        return this.delegate.getContextReceiverParameters();
    }

    @Override
    public final DeclarationDescriptor getOriginalDescriptor() {
        return this.delegate.getOriginalDescriptor();
    }

    @Override
    public final ExtendedSource getFormat() {
        return this.delegate.format;
    }

    /**
     * The delegate's value parameters are fetched but discarded; callers always get the shared
     * immutable empty list.
     */
    @Override
    public final List<Slot> getValueParameters() {
        this.delegate.getValueParameters();
        return Collections.EMPTY_LIST;
    }

    @Override
    public final Annotations getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final CallableMemberKind.Kind getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final Name getName() {
        return this.delegate.getName();
    }

    @Override
    public final AbstractTypeBase getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final SourceElement getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final AbstractTypeBase getType() {
        return this.delegate.getType();
    }

    @Override
    public final List<IndexedNumber> getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        return this.delegate.getVisibility();
    }

    @Override
    public final ForwardingDescriptor getLeftBound() {
        return this.delegate.leftBound;
    }

    @Override
    public final ModalityKind getModality() {
        return this.delegate.getModality();
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.isExternal();
    }

    @Override
    public final ForwardingDescriptor getRightBound() {
        return this.delegate.rightBound;
    }

    @Override
    public final Collection<? extends SessionState3> getOverriddenDescriptors() {
        return this.delegate.getOverriddenDescriptors();
    }

    @Override
    public final boolean isExpect() {
        SessionState3 sessionState3 = this.delegate;
        sessionState3.getClass();
        return false;
    }

    @Override
    public final boolean isPaused() {
        return this.delegate.paused;
    }

    @Override
    public final CallableMemberKind newCopyBuilder(ClassDescriptorBase classDescriptorBase, ModalityKind modality, Visibility visibility) {
        // Both arguments are cast to the delegate's parameter types. A class descriptor that is
        // not a DeclarationDescriptor, or a visibility that is not a DescriptorVisibility, throws
        // ClassCastException.
        return this.delegate.newCopyBuilder((DeclarationDescriptor) classDescriptorBase, modality, (DescriptorVisibility) visibility);
    }

    @Override
    public final void setOverriddenDescriptors(Collection<? extends CallableMemberKind> collection) {
        PropertyDescriptorImpl propertyDescriptorImpl = this.delegate;
        // Unchecked cast: the collection is stored in the delegate without any check on its
        // elements.
        propertyDescriptorImpl.overriddenDescriptors = (Collection<? extends SessionState3>) collection;
    }

    @Override
    public final <R, D> R accept(DeclarationDescriptorVisitor<R, D> declarationDescriptorVisitor, D d) {
        PropertyDescriptorImpl propertyDescriptorImpl = this.delegate;
        // The visitor receives the wrapped PropertyDescriptorImpl, not this wrapper, as the
        // property being visited.
        return (R) declarationDescriptorVisitor.visitPropertyDescriptor(propertyDescriptorImpl, d);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.active;
    }

    @Override
    public final boolean isLateInit() {
        return this.delegate.lateInit;
    }

    @Override
    public final ArrayList getItems() {
        return this.delegate.getItems();
    }

    public DelegatingDescriptor() {
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        ErrorClassDescriptor errorClassDescriptor = ErrorTypes.ERROR_CLASS_DESCRIPTOR;
        Visibility visibility = Visibilities.DEFAULT;
        Name identifier = Name.identifier("<Error property>");
        CallableMemberKind.Kind kind = CallableMemberKind.Kind.DECLARATION;
        EmptyList emptyList = EmptyList.INSTANCE;
        // The owner is the shared error class descriptor, with OPEN modality, default visibility,
        // the fixed name "<Error property>", DECLARATION kind and no source element.
        PropertyDescriptorImpl create = PropertyDescriptorImpl.create(errorClassDescriptor, ModalityKind.OPEN, visibility, true, identifier, kind, SourceElement.NO_SOURCE);
        // The error property type, two empty lists and two null receiver parameters are set before
        // the field is assigned, so the stored delegate is already initialized.
        create.initialize(ErrorTypes.ERROR_PROPERTY_TYPE, emptyList, (ReceiverParameter) null, (ReceiverParameter) null, emptyList);
        this.delegate = create;
    }

    @Override
    public final <V> V accept(CallableEntry.Key<V> key) {
        this.delegate.getClass();
        return null;
    }
}
