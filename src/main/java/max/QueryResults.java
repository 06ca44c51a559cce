/*
 * Bundles a provider registry with the protobuf extension handles used to read metadata entries
 * off each kind of message: message data, entities, callables, members through three handles,
 * scalars, capabilities, types and parameters. All fields are final and set once by the
 * constructor.
 */
package max;

import java.util.List;

public class QueryResults {
    public final ProviderRegistry schema;
    public final ProtoMessage.Extension<MessageData, List<MetadataEntry>> byMessageData;
    public final ProtoMessage.Extension<EntityRecord, List<MetadataEntry>> byEntity;
    public final ProtoMessage.Extension<CallableRecord, List<MetadataEntry>> byCallable;
    public final ProtoMessage.Extension<MemberRecord, List<MetadataEntry>> byMember;
    public final ProtoMessage.Extension<MemberRecord, List<MetadataEntry>> byMemberAlt;
    public final ProtoMessage.Extension<MemberRecord, List<MetadataEntry>> byMemberOther;
    public final ProtoMessage.Extension<ScalarMessage, List<MetadataEntry>> byScalar;
    /**
     * Unlike the others, this extension yields a single item value per member rather than a list.
     */
    public final ProtoMessage.Extension<MemberRecord, MetadataEntry.Item.Value> memberItem;
    public final ProtoMessage.Extension<CapabilityRecord, List<MetadataEntry>> byCapability;
    public final ProtoMessage.Extension<TypeRecord, List<MetadataEntry>> byType;
    public final ProtoMessage.Extension<ParameterRecord, List<MetadataEntry>> byParameter;

    /**
     * Takes raw extension types and assigns them to the typed fields unchecked, so an extension of
     * the wrong type passed here fails only when its value is read.
     */
    public QueryResults(ProviderRegistry schema, ProtoMessage.Extension byMessageData, ProtoMessage.Extension byEntity,
            ProtoMessage.Extension byCallable, ProtoMessage.Extension byMember, ProtoMessage.Extension byMemberAlt,
            ProtoMessage.Extension byMemberOther, ProtoMessage.Extension byScalar, ProtoMessage.Extension memberItem,
            ProtoMessage.Extension byCapability, ProtoMessage.Extension byType, ProtoMessage.Extension byParameter) {
        this.schema = schema;
        this.byMessageData = byMessageData;
        this.byEntity = byEntity;
        this.byCallable = byCallable;
        this.byMember = byMember;
        this.byMemberAlt = byMemberAlt;
        this.byMemberOther = byMemberOther;
        this.byScalar = byScalar;
        this.memberItem = memberItem;
        this.byCapability = byCapability;
        this.byType = byType;
        this.byParameter = byParameter;
    }
}
