/*
 * Record of six optional fields (major, minor, two SubRecord messages, flags and count) that reads
 * and writes itself in the protocol-buffer wire format. The parse constructor decodes tags from a
 * CodedInput, records which fields were seen in bitField0 and keeps unrecognised fields as raw
 * bytes. writeTo and getSerializedSize emit only fields whose presence bit is set, in field-number
 * order, then extensions, then the unknown bytes. The nested Builder accumulates values, merges
 * whole records or parsed input, and produces records through buildPartial, or build, which also
 * checks that the required minor field is present.
 */
package max;

import java.io.IOException;

public final class CapabilityRecord extends AbstractMessage.ExtendableMessage<CapabilityRecord> {
    /**
     * Each parse runs the parsing constructor, so a ParseFailure raised there reaches the caller
     * carrying the partly filled record.
     */
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInput itemImage, ProviderRegistry rootDir) {
            return new CapabilityRecord(itemImage, rootDir);
        }
    };
    /**
     * Holds no presence bits, so every field reads as absent; Builder.mergeFrom skips it entirely.
     */
    public static final CapabilityRecord DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 major, 2 minor, 4 first, 8 flags, 16 second, 32 count; flags (field 5) and
     * second (field 4) sit out of field order in the bits.
     */
    public int bitField0;
    public int count;
    public SubRecord first;
    public int flags;
    public int major;
    /**
     * -1 means not yet computed, 0 means a required check failed, 1 means the record and its
     * sub-messages are initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that the cached total is returned even if
     * public fields are later changed.
     */
    public int memoizedSize;
    public int minor;
    public SubRecord second;
    /**
     * Raw bytes of fields this record does not recognise, written back unchanged after the known
     * fields.
     */
    public final ByteSequence unknownFields;

    static {
        // The int constructor leaves bitField0 at 0, so the default instance is not initialized,
        // because minor is required.
        CapabilityRecord cap = new CapabilityRecord(0);
        DEFAULT_INSTANCE = cap;
        cap.major = 0;
        cap.minor = 0;
        SubRecord defaultInstance = SubRecord.DEFAULT_INSTANCE;
        cap.first = defaultInstance;
        cap.flags = 0;
        cap.second = defaultInstance;
        cap.count = 0;
    }

    public CapabilityRecord() {
        throw null;
    }

    /**
     * Copies the builder's unknown bytes; field values and presence bits are filled in afterwards
     * by buildPartial.
     */
    public CapabilityRecord(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public CapabilityRecord(int unused) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * Field values are reset to their defaults first so that any field absent from the input still
     * reads as zero or SubRecord.DEFAULT_INSTANCE.
     */
    public CapabilityRecord(CodedInput itemImage, ProviderRegistry rootDir) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSize = -1;
            this.major = 0;
            this.minor = 0;
            SubRecord defaultInstance = SubRecord.DEFAULT_INSTANCE;
            this.first = defaultInstance;
            this.flags = 0;
            this.second = defaultInstance;
            this.count = 0;
            // Unrecognised fields are copied through newInstance into newBuilder, whose bytes
            // become unknownFields once parsing ends.
            ByteSequence.UnknownFieldSetBuilder newBuilder = new ByteSequence.UnknownFieldSetBuilder();
            CodedOutput newInstance = CodedOutput.newInstance(newBuilder, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is the field number shifted left by three ORed with the wire type,
                        // e.g. 26 = (3 << 3) | 2 is field 3 length-delimited; 0 marks the end of
                        // input.
                        int tag = itemImage.readTag();
                        if (tag != 0) {
                            // 8 = (1 << 3) | 0, a varint for field 1; 16 and 40 and 48 follow the
                            // same pattern for fields 2, 5 and 6.
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.major = itemImage.readInt32();
                            } else {
                                SubRecord.Builder builder = null;
                                if (tag == 16) {
                                    this.bitField0 |= 2;
                                    this.minor = itemImage.readInt32();
                                } else if (tag == 26) {
                                    // If field 3 already appeared, the new occurrence is merged
                                    // into the earlier one through a builder instead of replacing
                                    // it, so repeated sub-messages combine.
                                    if ((this.bitField0 & 4) == 4) {
                                        SubRecord message = this.first;
                                        message.getClass();
                                        builder = SubRecord.newBuilder(message);
                                    }
                                    SubRecord message2 = itemImage.readMessage(SubRecord.PARSER, rootDir);
                                    this.first = message2;
                                    if (builder != null) {
                                        builder.mergeFrom(message2);
                                        this.first = builder.buildPartial();
                                    }
                                    this.bitField0 |= 4;
                                } else if (tag == 34) {
                                    if ((this.bitField0 & 16) == 16) {
                                        SubRecord message3 = this.second;
                                        message3.getClass();
                                        builder = SubRecord.newBuilder(message3);
                                    }
                                    SubRecord message4 = itemImage.readMessage(SubRecord.PARSER, rootDir);
                                    this.second = message4;
                                    if (builder != null) {
                                        builder.mergeFrom(message4);
                                        this.second = builder.buildPartial();
                                    }
                                    this.bitField0 |= 16;
                                } else if (tag == 40) {
                                    // Field 5 sets presence bit 8, not 32, matching the bit layout
                                    // used by writeTo and the builder.
                                    this.bitField0 |= 8;
                                    this.flags = itemImage.readInt32();
                                } else if (tag == 48) {
                                    this.bitField0 |= 32;
                                    this.count = itemImage.readInt32();
                                } else if (!parseUnknownField(itemImage, newInstance, rootDir, tag)) {
                                    done = true;
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (ParseFailure e) {
                        // Attaching the partial record lets Builder.parseAndMerge keep the fields
                        // already read before rethrowing.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Other I/O errors are converted into ParseFailure so that callers see one
                        // exception type that also carries the partial record.
                        ParseFailure invalidProtocolBufferException = new ParseFailure(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable failure) {
                    // On any failure the unknown bytes gathered so far are still flushed and
                    // stored before the exception is rethrown.
                    try {
                        newInstance.flush();
                    } catch (Throwable flushFailure) {
                        // An IOException from flush is swallowed so that the original failure, not
                        // the flush error, is the one that propagates.
                        if (!(flushFailure instanceof IOException)) {
                            throw flushFailure;
                        }
                    } finally {
                        // Runs in finally, so unknownFields is assigned even when flush throws
                        // something other than an IOException.
                        this.unknownFields = newBuilder.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw failure;
                }
            }
            // The normal exit repeats the flush and store steps of the failure path, then freezes
            // extensions.
            try {
                newInstance.flush();
            } catch (Throwable flushFailure) {
                if (!(flushFailure instanceof IOException)) {
                    throw flushFailure;
                }
            } finally {
                this.unknownFields = newBuilder.toByteString();
            }
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as ParseFailure unchanged, although the constructor
            // does not declare them.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void writeTo(CodedOutput itemImage) {
        // Computes and caches the total size, including nested messages, before any bytes are
        // written.
        getSerializedSize();
        AbstractMessage.ExtendableMessage.ExtensionWriter writer = new AbstractMessage.ExtendableMessage.ExtensionWriter();
        if ((this.bitField0 & 1) == 1) {
            itemImage.writeInt32(1, this.major);
        }
        if ((this.bitField0 & 2) == 2) {
            itemImage.writeInt32(2, this.minor);
        }
        if ((this.bitField0 & 4) == 4) {
            itemImage.writeMessage(3, this.first);
        }
        // Output follows field numbers 1 to 6, so field 4 (bit 16) is written before field 5 (bit
        // 8).
        if ((this.bitField0 & 16) == 16) {
            itemImage.writeMessage(4, this.second);
        }
        if ((this.bitField0 & 8) == 8) {
            itemImage.writeInt32(5, this.flags);
        }
        if ((this.bitField0 & 32) == 32) {
            itemImage.writeInt32(6, this.count);
        }
        // Extensions go after the known fields and before the raw unknown bytes.
        writer.writeUntil(200, itemImage);
        itemImage.writeRawBytes(this.unknownFields);
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Each present field adds its tag plus value size; e.g. major = 1 alone costs 1 tag byte
        // plus 1 varint byte, giving 2.
        int b = (this.bitField0 & 1) == 1 ? CodedOutput.computeInt32Size(1, this.major) : 0;
        if ((this.bitField0 & 2) == 2) {
            b += CodedOutput.computeInt32Size(2, this.minor);
        }
        if ((this.bitField0 & 4) == 4) {
            b += CodedOutput.computeMessageSize(3, this.first);
        }
        if ((this.bitField0 & 16) == 16) {
            b += CodedOutput.computeMessageSize(4, this.second);
        }
        if ((this.bitField0 & 8) == 8) {
            b += CodedOutput.computeInt32Size(5, this.flags);
        }
        if ((this.bitField0 & 32) == 32) {
            b += CodedOutput.computeInt32Size(6, this.count);
        }
        // The total also counts extension and unknown bytes, matching everything writeTo emits.
        int withExtensions = extensionsSerializedSize() + b;
        this.memoizedSize = this.unknownFields.size() + withExtensions;
        return this.memoizedSize;
    }

    @Override
    public final boolean isInitialized() {
        // Uses the cached verdict when there is one; only -1 falls through to the full check.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // minor (bit 2) is the only required field; without it the record is reported as
        // uninitialized whatever else is set.
        if ((this.bitField0 & 2) == 2) {
            // Sub-messages are checked only when present, so an absent first or second never fails
            // the check.
            if ((this.bitField0 & 4) == 4 && !this.first.isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if ((this.bitField0 & 16) == 16 && !this.second.isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                if (extensionsAreInitialized()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final ProtoMessage.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final ProtoMessage.Builder toBuilder() {
        // The new builder starts from the defaults and takes every present field of this record.
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mutable counterpart of the record; its presence bits use the same layout as the record's
     * bitField0.
     */
    public static final class Builder extends AbstractMessage.MessageBuilderBase {
        public int bitField0;
        public int count;
        public SubRecord first = SubRecord.DEFAULT_INSTANCE;
        public int flags;
        public int major;
        public int minor;
        public SubRecord second = SubRecord.DEFAULT_INSTANCE;

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // Snapshots the current state through buildPartial and merges it into a fresh builder,
            // so later changes to either builder do not affect the other's fields.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final AbstractMessage.MessageBuilder2 mergeFromMessage(AbstractMessage itemImage) {
            mergeFrom((CapabilityRecord) itemImage);
            return this;
        }

        @Override
        public final AbstractMessageLite.Builder mergeFromInput(CodedInput complexIn, ProviderRegistry tableId) throws ParseFailure {
            parseAndMerge(complexIn, tableId);
            return this;
        }

        @Override
        public final ProtoMessage build() {
            // Throws MissingFieldsException when the result fails isInitialized, e.g. when minor
            // was never set.
            CapabilityRecord result = buildPartial();
            if (!result.isInitialized()) {
                throw new MissingFieldsException();
            }
            return result;
        }

        @Override
        public final AbstractMessage.MessageBuilder2 cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        public final CapabilityRecord buildPartial() {
            CapabilityRecord result = new CapabilityRecord(this);
            // Only bits set in the builder are carried over, so the record reports exactly the
            // fields that were assigned.
            int from_bitField0_ = this.bitField0;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ |= 1;
            }
            // Values are copied whether or not their bit is set; an unset field carries the
            // builder's default of 0 or SubRecord.DEFAULT_INSTANCE.
            result.major = this.major;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            result.minor = this.minor;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }
            result.first = this.first;
            if ((from_bitField0_ & 8) == 8) {
                to_bitField0_ |= 8;
            }
            result.flags = this.flags;
            if ((from_bitField0_ & 16) == 16) {
                to_bitField0_ |= 16;
            }
            result.second = this.second;
            if ((from_bitField0_ & 32) == 32) {
                to_bitField0_ |= 32;
            }
            result.count = this.count;
            result.bitField0 = to_bitField0_;
            return result;
        }

        public final void mergeFrom(CapabilityRecord prototype) {
            // An identity check against the default instance, which has no fields present, so
            // merging it would change nothing.
            if (prototype == DEFAULT_INSTANCE) {
                return;
            }
            // Scalar fields present in the prototype overwrite this builder's values and set their
            // bits.
            if ((prototype.bitField0 & 1) == 1) {
                int value = prototype.major;
                this.bitField0 |= 1;
                this.major = value;
            }
            if ((prototype.bitField0 & 2) == 2) {
                int value2 = prototype.minor;
                this.bitField0 |= 2;
                this.minor = value2;
            }
            if ((prototype.bitField0 & 4) == 4) {
                SubRecord value3 = prototype.first;
                // A sub-message replaces the current one when it is absent or still the default,
                // and otherwise is merged into it field by field.
                if ((this.bitField0 & 4) != 4 || this.first == SubRecord.DEFAULT_INSTANCE) {
                    this.first = value3;
                } else {
                    SubRecord.Builder sub = SubRecord.newBuilder(this.first);
                    sub.mergeFrom(value3);
                    this.first = sub.buildPartial();
                }
                this.bitField0 |= 4;
            }
            if ((prototype.bitField0 & 8) == 8) {
                int value4 = prototype.flags;
                this.bitField0 |= 8;
                this.flags = value4;
            }
            if ((prototype.bitField0 & 16) == 16) {
                SubRecord value5 = prototype.second;
                if ((this.bitField0 & 16) != 16 || this.second == SubRecord.DEFAULT_INSTANCE) {
                    this.second = value5;
                } else {
                    SubRecord.Builder sub2 = SubRecord.newBuilder(this.second);
                    sub2.mergeFrom(value5);
                    this.second = sub2.buildPartial();
                }
                this.bitField0 |= 16;
            }
            if ((prototype.bitField0 & 32) == 32) {
                int value6 = prototype.count;
                this.bitField0 |= 32;
                this.count = value6;
            }
            mergeExtensionFields(prototype);
            // Unknown bytes are appended, so this builder's earlier unknown fields come first.
            unknownFields = unknownFields.concat(prototype.unknownFields);
        }

        @Override
        public final ProtoMessage.Builder mergeFrom(CodedInput itemImage, ProviderRegistry rootDir) throws ParseFailure {
            parseAndMerge(itemImage, rootDir);
            return this;
        }

        /**
         * Parses a whole record from the input and merges it into this builder; on failure the
         * partial record, if any, is merged before the exception is rethrown.
         */
        public final void parseAndMerge(CodedInput itemImage, ProviderRegistry rootDir) throws ParseFailure {
            CapabilityRecord unfinished = null;
            CapabilityRecord parsed;
            try {
                PARSER.getClass();
                parsed = new CapabilityRecord(itemImage, rootDir);
            } catch (Throwable e) {
                // Keep whatever was read before the failure.
                if (e instanceof ParseFailure) {
                    unfinished = (CapabilityRecord) ((ParseFailure) e).unfinishedMessage;
                }
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw e;
            }
            // Reached only when parsing succeeded, so the complete record is merged.
            mergeFrom(parsed);
        }
    }
}
