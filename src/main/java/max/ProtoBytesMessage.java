/*
 * Protocol-buffer message with two optional fields, an int32 version as field 1 and a bytes
 * payload as field 2, plus the unknown fields it keeps. The stream constructor reads tags until
 * end of input and marks each field it sees in bitField0_. writeTo and getSerializedSize emit only
 * the marked fields and then the raw unknown bytes. The Builder gathers fields by merging messages
 * or streams. build accepts the result only when both fields are present.
 */
package max;

import java.io.IOException;

public final class ProtoBytesMessage extends AbstractMessage implements MessageOrBuilder {
    /**
     * Bit 1 means version was set and bit 2 means payload was set; only these bits decide what is
     * serialized.
     */
    public int bitField0_;
    public static final ProtoBytesMessage DEFAULT_INSTANCE;
    public int version;
    public ByteSequence payload;
    public final ByteSequence unknownFields;
    /**
     * A cache where -1 means not yet computed, 0 means not initialized and 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    /**
     * Takes only the unknown fields from the builder; buildPartial assigns the other fields
     * afterwards.
     */
    public ProtoBytesMessage(Builder builder) {
        super(0);
        unknownFields = builder.unknownFields;
    }

    static {
        // The default instance has no bits set, so it serializes to its unknown bytes alone, which
        // are empty.
        DEFAULT_INSTANCE = new ProtoBytesMessage();
        DEFAULT_INSTANCE.version = 0;
        DEFAULT_INSTANCE.payload = ByteSequence.EMPTY;
    }

    public ProtoBytesMessage() {
        unknownFields = ByteSequence.EMPTY;
    }

    public ProtoBytesMessage(CodedInput input) {
        try {
            version = 0;
            payload = ByteSequence.EMPTY;

            ByteSequence.UnknownFieldSetBuilder unknownFieldsBuilder = new ByteSequence.UnknownFieldSetBuilder();
            // Unknown fields that skipField copies are written into this output. The output is
            // backed by the builder, so they survive a round trip.
            CodedOutput output = CodedOutput.newInstance(unknownFieldsBuilder, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag;
                        tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left 3 bits, combined with the
                            // wire type. Tag 8 is field 1 as a varint, and tag 18 is field 2 as
                            // length-delimited data.
                            if (tag != 8) {
                                if (tag != 18) {
                                    // skipField returns false on an end-group tag, which also
                                    // stops parsing.
                                    if (!input.skipField(tag, output)) {
                                        done = true;
                                    }
                                } else {
                                    bitField0_ |= 2;
                                    payload = input.readBytes();
                                }
                            } else {
                                bitField0_ |= 1;
                                version = input.readInt32();
                            }
                        } else {
                            done = true; // got EOF
                        }
                    } catch (ParseFailure e) {
                        // The partly filled message is attached to the exception so callers can
                        // keep the fields read so far.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        ParseFailure failure = new ParseFailure(e2.getMessage());
                        failure.unfinishedMessage = this;
                        throw failure;
                    }
                } catch (Throwable e) {
                    try {
                        // Even on failure, the pending unknown bytes are flushed and stored, so
                        // the partial message carries them.
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        unknownFields = unknownFieldsBuilder.build();
                    }
                    throw e;
                }
            }
            try {
                output.flush();
            } catch (IOException ignored) {
            } finally {
                unknownFields = unknownFieldsBuilder.build();
            }
        } catch (Throwable e) {
            // sneakyThrow rethrows the original throwable without wrapping it, even when it is
            // checked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeTo(CodedOutput output) {
        // Fills memoizedSerializedSize before writing.
        getSerializedSize();

        if ((bitField0_ & 1) == 1) {
            output.writeInt32(1, version);
        }

        if ((bitField0_ & 2) == 2) {
            ByteSequence value = payload;
            // Field 2 with wire type 2, followed by a varint length and the raw bytes.
            output.writeTag(2, 2);
            output.writeUInt32NoTag(value.size());
            output.writeRawBytes(value);
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The size is computed once; later calls return the cached total.
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutput.computeInt32Size(1, version);
        }
        if ((bitField0_ & 2) == 2) {
            ByteSequence value = payload;
            int tagSize = CodedOutput.computeTagSize(2);
            int headerSize = CodedOutput.computeUInt32SizeNoTag(value.size());
            // A 5-byte payload costs a 1-byte tag, a 1-byte length prefix and 5 bytes of data, so
            // 7 in total.
            size += headerSize + tagSize + value.size();
        }
        int extensionsSerializedSize = unknownFields.size();
        memoizedSerializedSize = size += extensionsSerializedSize;
        return size;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Both fields must be present. A message with only version set returns false and caches 0.
        if ((bitField0_ & 1) == 1) {
            if ((bitField0_ & 2) == 2) {
                memoizedIsInitialized = 1;
                return true;
            }
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public ProtoMessage.Builder newBuilderForType() {
        Builder builder = new Builder();
        return builder;
    }

    @Override
    public ProtoMessage.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFromMessage(this);
        return builder;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder extends MessageBuilder2 implements MessageOrBuilder {
        public int bitField0_;
        public int version;
        public ByteSequence payload;

        public Builder() {
            payload = ByteSequence.EMPTY;
        }

        public final void mergeFromMessage(ProtoBytesMessage other) {
            // Merging the default instance changes nothing.
            if (other == ProtoBytesMessage.DEFAULT_INSTANCE) return;

            if ((other.bitField0_ & 1) == 1) {
                int value = other.version;
                bitField0_ |= 1;
                version = value;
            }
            if ((other.bitField0_ & 2) == 2) {
                ByteSequence value = other.payload;
                // A set field holding a null payload throws NullPointerException.
                if (value == null) throw new NullPointerException();
                bitField0_ |= 2;
                payload = value;
            }
            // Unknown fields from the other message are appended to the builder's, not put in
            // their place.
            unknownFields = unknownFields.concat(other.unknownFields);
        }

        @Override
        public final MessageBuilder2 mergeFrom(AbstractMessage other) {
            mergeFromMessage((ProtoBytesMessage) other);
            return this;
        }

        public final void mergeFromStream(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            ProtoBytesMessage protoMessage = null;
            try {
                // the constructor rethrows parse failures without declaring them
                if (false) {
                    throw (ParseFailure) null;
                }
                PARSER.getClass();
                protoMessage = new ProtoBytesMessage(input);
            } catch (ParseFailure e) {
                // If parsing fails, the partial message is taken from the exception. The finally
                // block merges whatever was read before the exception continues upward.
                protoMessage = (ProtoBytesMessage) e.unfinishedMessage;
                throw e;
            } finally {
                if (protoMessage != null) {
                    mergeFromMessage(protoMessage);
                }
            }
        }

        @Override
        public final ProtoMessage.Builder mergeFromStreamCompat(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public final AbstractMessageLite.Builder mergeFrom(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // Copies through buildPartial, so cloning works even when fields are missing.
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        public final ProtoBytesMessage buildPartial() {
            ProtoBytesMessage protoMessage = new ProtoBytesMessage(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            // Version and payload are always copied, but a bit is copied only if it was set. An
            // unset field therefore keeps the builder default (0 or EMPTY) and still counts as
            // absent.
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ |= 1;
            }
            protoMessage.version = version;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            protoMessage.payload = payload;
            protoMessage.bitField0_ = to_bitField0_;
            return protoMessage;
        }

        @Override
        public final ProtoMessage build() {
            ProtoMessage result = buildPartial();
            boolean isInitialized = result.isInitialized();
            // Throws MissingFieldsException unless both version and payload were set.
            if (!isInitialized) throw new MissingFieldsException();
            return result;
        }
    }

    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInput input, ProviderRegistry extensionRegistry) {
            // Each parse creates a new message straight from the stream constructor.
            return new ProtoBytesMessage(input);
        }
    };
}
