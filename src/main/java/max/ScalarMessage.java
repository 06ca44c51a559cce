/*
 * Protocol-buffer-style extendable message with one optional int32, value, at field 1. The parsing
 * constructor reads tags into value, extensions and preserved unknown bytes, and writeTo and
 * getSerializedSize emit them back out. The Builder builds, clones and merges instances. Bit 0x1
 * of bitField0 carries the presence of value on both the message and the builder. The -1 memo
 * fields cache the size and the initialization check after their first computation.
 */
package max;

import java.io.IOException;

public final class ScalarMessage extends AbstractMessage.ExtendableMessage<ScalarMessage>
{
    public static final ScalarMessage DEFAULT_INSTANCE;
    public static final AbstractParser PARSER;
    /**
     * Bit 0x1 set means value was present in the input or set on the builder; only then is it
     * written or merged.
     */
    public int bitField0;
    /**
     * -1 means not yet checked, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public int value;
    public final ByteSequence unknownFields;

    public ScalarMessage(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Builds DEFAULT_INSTANCE in the static block; with no builder, unknown fields start empty.
     */
    public ScalarMessage(int i_unused) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ScalarMessage(CodedInput codedInput, ProviderRegistry extensionRegistry) throws ParseFailure {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.value = 0;
        final ByteSequence.UnknownFieldSetBuilder unknownFieldSetBuilder = new ByteSequence.UnknownFieldSetBuilder();
        final CodedOutput codedOutput = CodedOutput.newInstance(unknownFieldSetBuilder, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    // Tag 8 is field 1 with the varint wire type ((1 << 3) | 0); tag 0 means the
                    // input ended.
                    final int fieldNumber = codedInput.readTag();
                    switch (fieldNumber) {
                        default: {
                            // Unknown tags are copied into codedOutput so their bytes survive, and
                            // a false return stops the loop.
                            if (!this.parseUnknownField(codedInput, codedOutput, extensionRegistry, fieldNumber)) {
                                done = true;
                            }
                            continue;
                        }
                        case 8: {
                            this.bitField0 |= 0x1;
                            this.value = codedInput.readInt32();
                            continue;
                        }
                        case 0: {
                            done = true;
                            continue;
                        }
                    }
                }
                catch (ParseFailure e2) {
                    // The partly filled message rides on the exception so Builder.mergeFromStream
                    // can still merge what was read.
                    e2.unfinishedMessage = this;
                    throw e2;
                }
                catch (IOException e) {
                    final ParseFailure e3 = new ParseFailure(e.getMessage());
                    e3.unfinishedMessage = this;
                    throw e3;
                }
            }
        }
        finally {
            // Runs whether parsing finished or threw, so unknownFields is set and extensions are
            // made immutable either way; a flush error is ignored.
            try {
                codedOutput.flush();
            }
            catch (IOException ex) {}
            finally {
                this.unknownFields = unknownFieldSetBuilder.toByteSequence();
            }
            this.makeExtensionsImmutable();
        }
    }

    public ScalarMessage() {
        // Not meant to be called
        throw null;
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return ScalarMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final void writeTo(final CodedOutput codedOutput) {
        // Called first to fill the size memos before any bytes are written.
        this.getSerializedSize();
        final ExtensionWriter newExtensionWriter = new ExtensionWriter();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutput.writeInt32(1, this.value);
        }
        // Extensions go next through the writer, bounded at field 200, then the unknown bytes kept
        // from parsing, so those bytes round-trip.
        newExtensionWriter.writeUntil(200, codedOutput);
        codedOutput.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        // Once computed, the size is cached in memoizedSerializedSize and returned without
        // recounting.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // With value 5, field 1 costs one tag byte plus one varint byte, 2 bytes in all,
            // before extensions and unknown bytes are added.
            n = 0 + CodedOutput.computeInt32Size(1, this.value);
        }
        return this.memoizedSerializedSize = n + this.computeUnknownSize() + this.unknownFields.size();
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // value is optional, so only the extensions can make the message uninitialized; the answer
        // is cached either way.
        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final ProtoMessage.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final ProtoMessage.Builder toBuilder() {
        final Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    static {
        // The default instance has no presence bit, value 0 and empty unknown fields.
        DEFAULT_INSTANCE = new ScalarMessage(0);
        ScalarMessage.DEFAULT_INSTANCE.value = 0;
        PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(final CodedInput codedInput, final ProviderRegistry providerRegistry) throws ParseFailure {
                return new ScalarMessage(codedInput, providerRegistry);
            }
        };
    }

    public static final class Builder extends MessageBuilderBase
    {
        public int bitField0;
        public int valueField;

        @Override
        public final AbstractMessageLite.Builder mergeFromCodedInput(CodedInput input, ProviderRegistry registry) throws ParseFailure {
            this.mergeFromStream(input, registry);
            return this;
        }

        @Override
        public final ProtoMessage build() {
            // The builder's presence bit and value are copied onto a fresh message, which must
            // pass isInitialized or MissingFieldsException is thrown.
            final ScalarMessage buildPartial = new ScalarMessage(this);
            int bitField0 = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                bitField0 = 1;
            }
            buildPartial.value = this.valueField;
            buildPartial.bitField0 = bitField0;
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw new MissingFieldsException();
        }

        @Override
        public final MessageBuilder2 cloneBuilder() {
            final Builder builder = new Builder();
            // cloneBuilder and clone copy state the same way: they build a partial message,
            // skipping the initialization check, and merge it into a new builder.
            final ScalarMessage buildPartial = new ScalarMessage(this);
            int bitField0 = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                bitField0 = 1;
            }
            buildPartial.value = this.valueField;
            buildPartial.bitField0 = bitField0;
            builder.mergeFrom(buildPartial);
            return builder;
        }

        @Override
        public final Object clone() {
            final Builder builder = new Builder();
            final ScalarMessage buildPartial = new ScalarMessage(this);
            int bitField0 = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                bitField0 = 1;
            }
            buildPartial.value = this.valueField;
            buildPartial.bitField0 = bitField0;
            builder.mergeFrom(buildPartial);
            return builder;
        }

        @Override
        public final MessageBuilder2 mergeFromMessage(final AbstractMessage abstractMessage) {
            this.mergeFrom((ScalarMessage)abstractMessage);
            return this;
        }

        public final void mergeFrom(final ScalarMessage scalarMessage) {
            // The default instance carries nothing to merge, so it is skipped by identity.
            if (scalarMessage == ScalarMessage.DEFAULT_INSTANCE) {
                return;
            }
            // value is copied only when the source marks it present, so an absent value leaves
            // this builder's value as it was; unknown bytes are appended, not replaced.
            if ((scalarMessage.bitField0 & 0x1) == 0x1) {
                final int value = scalarMessage.value;
                this.bitField0 |= 0x1;
                this.valueField = value;
            }
            this.mergeExtensionFields(scalarMessage);
            this.unknownFields = this.unknownFields.concat(scalarMessage.unknownFields);
        }

        public final void mergeFromStream(final CodedInput codedInput, final ProviderRegistry providerRegistry) throws ParseFailure {
            ScalarMessage scalarMessage = null;
            try {
                scalarMessage = new ScalarMessage(codedInput, providerRegistry);
            }
            catch (ParseFailure ex) {
                // On a parse failure the partial message is still merged in the finally block
                // before the exception propagates.
                scalarMessage = (ScalarMessage)ex.unfinishedMessage;
                throw ex;
            }
            finally {
                if (scalarMessage != null) {
                    this.mergeFrom(scalarMessage);
                }
            }
        }

        @Override
        public final ProtoMessage.Builder mergeFromInput(final CodedInput codedInput, final ProviderRegistry providerRegistry) throws ParseFailure {
            this.mergeFromStream(codedInput, providerRegistry);
            return this;
        }
    }
}
