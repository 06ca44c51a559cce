/*
 * Contract for a protobuf message that can report its encoded size, write itself to a coded stream
 * and produce builders. A Builder merges fields parsed from coded input, using a ProviderRegistry,
 * and then builds the message.
 */
package max;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface ProtoMessage extends MessageOrBuilder {
    public interface Builder extends Cloneable, MessageOrBuilder {
        ProtoMessage build();

        Builder mergeFrom(CodedInputStream codedInput, ProviderRegistry providerRegistry) throws InvalidProtocolBufferException;
    }

    int getSerializedSize();

    Builder newBuilderForType();

    Builder toBuilder();

    void writeTo(CodedOutputStream codedOutput);
}
