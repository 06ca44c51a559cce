/*
 * Constructor descriptor that keeps a serialized message and the lookup tables used to read it,
 * and reports false for inline, suspend, external and stable parameter names. Both copy methods
 * build a new instance from the caller's owner, original, annotations, kind and source. They reuse
 * this instance's message, segment source, type lookup, version requirements, container source and
 * primary flag, and carry over the synthesized-parameter-names flag. The owner must be a
 * ClassDescriptorBase and the original a ConstructorDeclaration, or the casts throw
 * ClassCastException.
 */
package max;

public final class ExtendedAnimator extends BaseConstructor implements FavouritesScreen {
    public final ContainerSource containerSource;
    public final SegmentSource segmentSourceRef;
    public final TypeLookup typeLookup;
    public final VersionRequirements versionRequirements;
    public final MessageData messageData;

    public ExtendedAnimator(
            ClassDescriptorBase owner,
            ConstructorDeclaration original,
            Annotations annotations,
            boolean isPrimary,
            CallableMemberKind.Kind kind,
            MessageData messageData,
            SegmentSource segmentSource,
            TypeLookup typeLookup,
            VersionRequirements versionRequirements,
            ContainerSource containerSource,
            SourceElement source) {
        // A null source becomes SourceElement.NONE, so the base constructor never receives null
        // for it.
        super(owner, original, annotations, isPrimary, kind, source == null ? SourceElement.NONE : source);
        this.messageData = messageData;
        this.segmentSourceRef = segmentSource;
        this.typeLookup = typeLookup;
        this.versionRequirements = versionRequirements;
        this.containerSource = containerSource;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public boolean getHasStableParameterNames() {
        return false;
    }

    /**
     * Returns the message data given at construction, seen by callers through its ProtoMessage
     * type.
     */
    @Override
    public ProtoMessage getProto() {
        return this.messageData;
    }

    @Override
    public TypeLookup getTypeLookup() {
        return this.typeLookup;
    }

    @Override
    public SegmentSource getSegmentSource() {
        return this.segmentSourceRef;
    }

    @Override
    public ContainerSource getContainerSource() {
        return this.containerSource;
    }

    @Override
    public boolean isSuspend() {
        return false;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    /**
     * newName is not used, and isPrimary comes from this instance. A copy can therefore change
     * owner, kind, annotations and source, but not its name or primary status.
     */
    @Override
    public BaseConstructor createConstructorCopy(Annotations newAnnotations, CallableMemberKind.Kind newKind, Declaration newOwner, FunctionDescriptor2 newOriginal, Name newName, SourceElement source) {
        ClassDescriptorBase owner = (ClassDescriptorBase) newOwner;
        ConstructorDeclaration original = (ConstructorDeclaration) newOriginal;
        VersionRequirements requirements = this.versionRequirements;
        ContainerSource container = this.containerSource;
        ExtendedAnimator copy = new ExtendedAnimator(
                owner,
                original,
                newAnnotations,
                isPrimary,
                newKind,
                this.messageData,
                this.segmentSourceRef,
                this.typeLookup,
                requirements,
                container,
                source
        );

        // The constructor does not take this flag, so without this line the copy would lose
        // whether its parameter names were synthesized.
        copy.hasSynthesizedParameterNames = hasSynthesizedParameterNames;

        return copy;
    }

    /**
     * Builds the copy exactly as createConstructorCopy does but returns it as a BaseFunction. If a
     * field is added to this class, both methods need the same change.
     */
    @Override
    public BaseFunction createCopy(
            Annotations newAnnotations,
            CallableMemberKind.Kind newKind,
            Declaration newOwner,
            FunctionDescriptor2 newOriginal,
            Name newName,
            SourceElement source) {

        ClassDescriptorBase owner = (ClassDescriptorBase) newOwner;
        ConstructorDeclaration original = (ConstructorDeclaration) newOriginal;
        VersionRequirements requirements = this.versionRequirements;
        ContainerSource container = this.containerSource;

        BaseFunction copy = new ExtendedAnimator(
                owner,
                original,
                newAnnotations,
                isPrimary,
                newKind,
                this.messageData,
                this.segmentSourceRef,
                this.typeLookup,
                requirements,
                container,
                source
        );

        copy.hasSynthesizedParameterNames = hasSynthesizedParameterNames;

        return copy;
    }
}
