/*
 * Bundles the shared inputs for deserializing one declaration's metadata and owns a type
 * deserializer and a member deserializer bound to it. The constructor builds the type deserializer
 * first, chained to a parent one, and then the member deserializer. createChild and
 * createChildFromContext make nested contexts that reuse this context's components and container
 * source and chain the new type deserializer to this one's.
 */
package max;

import java.util.List;

public final class DeserializerContext {

    public final DeserializationComponents components;

    public final SegmentSource nameResolver;

    public final DeclarationDescriptor containingDeclaration;

    public final TypeTable typeTable;

    public final ItemList versionRequirementTable;

    public final BinaryVersion metadataVersion;

    public final ContainerSource containerSource;

    public final ProtoTypeDeserializer typeDeserializer;

    public final MemberDeserializer memberDeserializer;

    public DeserializerContext(
            DeserializationComponents components,
            SegmentSource nameResolver,
            DeclarationDescriptor containingDeclaration,
            TypeTable typeTable,
            ItemList versionRequirementTable,
            BinaryVersion metadataVersion,
            ContainerSource containerSource,
            ProtoTypeDeserializer parent,
            List<TypeParameterProto> typeParameters) {

        this.components = components;
        this.nameResolver = nameResolver;
        this.containingDeclaration = containingDeclaration;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.metadataVersion = metadataVersion;
        this.containerSource = containerSource;

        // The deserializer's debug label quotes the declaration name; the container label falls
        // back to a fixed text when there is no container source or it reports no debug name.
        String s = "Deserializer for \"" + containingDeclaration.getName() + '\"';
        String debugName = containerSource != null ? containerSource.getDebugName() : null;
        if (debugName == null) {
            debugName = "[container not found]";
        }
        // The type deserializer receives this while memberDeserializer is still unassigned.
        this.typeDeserializer = new ProtoTypeDeserializer(this, parent, typeParameters, s, debugName);

        this.memberDeserializer = new MemberDeserializer(this);
    }

    public final DeserializerContext createChild(
            DeclarationDescriptor descriptor,
            List<TypeParameterProto> typeParameterProtos,
            SegmentSource nameResolver,
            TypeTable typeTable,
            ItemList versionRequirementTable,
            BinaryVersion metadataVersion) {

        // The child uses the given version requirement table only for metadata version 1.4 or
        // later; for example 1.3 keeps this context's table, while 1.4 or 2.0 take the argument.
        ItemList localVersionRequirementTable =
                ((metadataVersion.major == 1) && metadataVersion.minor >= 4) || metadataVersion.major > 1
                        ? versionRequirementTable
                        : this.versionRequirementTable;
        return new DeserializerContext(
                this.components,
                nameResolver,
                descriptor,
                typeTable,
                localVersionRequirementTable,
                metadataVersion,
                this.containerSource,
                this.typeDeserializer,
                typeParameterProtos);
    }

    /**
     * Because it passes this context's own table and version, the version check in createChild
     * yields the same table either way; only the declaration and type parameters change.
     */
    public static DeserializerContext createChildFromContext(DeserializerContext context, DeserializedDeclaration receiverClass, List typeParameterProtos) {
        TypeTable typeTable = context.typeTable;
        ItemList versionRequirementTable = context.versionRequirementTable;
        BinaryVersion metadataVersion = context.metadataVersion;

        List<TypeParameterProto> types = typeParameterProtos;
        return context.createChild(
                receiverClass,
                types,
                context.nameResolver,
                typeTable,
                versionRequirementTable,
                metadataVersion);
    }
}
