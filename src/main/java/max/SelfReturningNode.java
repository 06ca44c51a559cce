/*
 * A simple function node that cannot be copied or altered. Every copy method hands back this same
 * instance and ignores the new owner, modality, visibility, name and other values. The builder
 * from newCopyBuilder drops every setting and builds this node too. The node also reports that it
 * is not suspend, discards overridden descriptors, and returns null to any visitor without
 * dispatching. As a result, a "copy" is always identical to the original.
 */
package max;

import java.util.Collection;
import java.util.List;

public final class SelfReturningNode extends SimpleFunctionBase {

    /**
     * All arguments go straight to SimpleFunctionBase; this class stores nothing extra.
     */
    public SelfReturningNode(DeclarationContainer container, CallOverlayListener original, Annotations annotations, Name name, CallableMemberKind.Kind kind, SourceElement source) {
        super(container, original, annotations, name, kind, source);
    }

    @Override
    public final FunctionDescriptor2 copyTo(DeclarationContainer newOwner, Modality newModality, DescriptorVisibility newVisibility) {
        // Returns this regardless of the owner, modality or visibility passed in, so the node
        // keeps the owner it was constructed with.
        return this;
    }

    /**
     * Same as copyTo: the class owner and visibility arguments are ignored.
     */
    @Override
    public final CallableMemberKind copyToClass(OwnerClassDescriptor newOwner, Modality newModality, Visibility newVisibility) {
        return this;
    }

    /**
     * Ignores every argument, including original and kind, so no copy can differ from this node.
     */
    @Override
    public final FunctionDescriptorBase createCopy(Annotations annotations, CallableMemberKind.Kind kind, DeclarationContainer newOwner, FunctionDescriptor2 original, Name name, SourceElement source) {
        return this;
    }

    /**
     * Returns this, like the other copy methods.
     */
    @Override
    public final CallOverlayListener copySimpleTo(DeclarationContainer newOwner, Modality newModality, DescriptorVisibility newVisibility) {
        return this;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    /**
     * Discards the collection, so the node records no overridden descriptors here.
     */
    @Override
    public final void setOverridden(Collection<? extends CallableMemberKind> overriddenDescriptors) {

    }

    @Override
    public final <V> V accept(FunctionDescriptor.Visitor<V> visitor) {
        // Never calls the visitor, so every caller of accept receives null.
        return null;
    }

    @Override
    public final FunctionDescriptor2.Builder<CallOverlayListener> newCopyBuilder() {
        // Every builder step is a no-op; build() hands back this node itself
        return new FunctionDescriptor2.Builder() {
            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setSubstitution(TypeSubstitution substitution) {
                return this;
            }

            // The list is dropped, so the node keeps the value parameters it was constructed with.
            @Override
            public final FunctionDescriptor2.Builder setValueParameters(List list) {
                return this;
            }

            // build is the only way out of the builder, and it yields the outer node, so any chain
            // of setter calls ends at this same instance.
            @Override
            public final FunctionDescriptor2 build() {
                return SelfReturningNode.this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setDispatchReceiverParameter(ReceiverParameter receiver) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setDropOriginal() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setOwner(DeclarationContainer owner) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setName(Name name) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder setHiddenForResolutionEverywhereBesideSupercalls() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setHiddenToOvercomeSignatureClash() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder setExtensionReceiverParameter(ReceiverDescriptor receiver) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder setPreserveSourceElement() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setKind(CallableMemberKind.Kind kind) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setVisibility(DescriptorVisibility visibility) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder setSignatureChange() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setCopyOverrides() {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setModality(Modality modality) {
                return this;
            }

            // The return type is dropped like every other setting, so it stays as constructed.
            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setReturnType(KotlinType type) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setAdditionalAnnotations(Annotations annotations) {
                return this;
            }

            @Override
            public final FunctionDescriptor2.Builder<CallOverlayListener> setValidate() {
                return this;
            }
        };
    }
}
