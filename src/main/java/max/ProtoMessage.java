package max;

/**
 * A serialisable message. Builders from toBuilder or newBuilderForType merge parsed input and
 * build a new message.
 */
public interface ProtoMessage extends MessageOrBuilder {
    public interface Builder extends Cloneable, MessageOrBuilder {
        ProtoMessage build();

        Builder mergeFrom(CodedInput codedInput, ProviderRegistry providerRegistry) throws ParseFailure;
    }

    int getSerializedSize();

    Builder newBuilderForType();

    Builder toBuilder();

    void writeTo(CodedOutput codedOutput);
}
