/*
 * Exposes a declaration's proto message with its type, name and container sources.
 */
package max;

public interface SerializedMember extends Declaration, Describable {
    ProtoMessage proto();

    TypeLookup typeLookup();

    SegmentSource nameSource();

    ContainerSource containerSource();
}
