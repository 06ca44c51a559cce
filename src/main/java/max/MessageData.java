/*
 * Protocol-buffer message with four fields: an int32 mode (field 1, default 6), repeated
 * CapabilityRecord options (field 2), repeated int32 codes (field 31) and repeated
 * ProtoBytesMessage rules (field 32). It also carries extensions and keeps unknown fields. Data
 * comes in through the stream constructor, via PARSER or Builder.parseAndMerge, or through
 * Builder.mergeFields and buildPartial. It goes out through writeTo, whose layout must match
 * getSerializedSize. The Builder tracks which lists it owns, so it copies a shared list before
 * adding to it.
 */
package max;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageData extends MessageBase.ExtendableMessage<MessageData> {

    /**
     * A ParseFailure thrown here carries the partly filled message in unfinishedMessage.
     */
    public static final MessageParser PARSER = new MessageParser() {
        @Override
        public final Object parsePartialFrom(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            return new MessageData(input, extensionRegistry);
        }
    };
    public static final MessageData DEFAULT_INSTANCE;
    /**
     * Bit 0x1 records that mode was read or set; only then is mode serialized.
     */
    public int bitField0;
    public int mode;
    public List<CapabilityRecord> options;
    public List<Integer> codes;
    public List<ProtoBytesMessage> rules;
    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs and never reset, so later changes to the public fields
     * are not reflected in it.
     */
    public int memoizedSize = -1;
    public final ByteSequence unknownData;

    static {
        (DEFAULT_INSTANCE = new MessageData(0)).mode = 6;
        // The default instance leaves bitField0 at 0, so its mode of 6 counts as unset, and
        // mergeFields skips this instance entirely.
        DEFAULT_INSTANCE.options = Collections.emptyList();
        DEFAULT_INSTANCE.codes = Collections.emptyList();
        DEFAULT_INSTANCE.rules = Collections.emptyList();
    }

    public MessageData(Builder builder) {
        super(builder);
        this.unknownData = builder.unknownFields;
    }

    /**
     * Called by the static block for the default instance; the lists are left null here.
     */
    public MessageData(int ignored) {
        super();
        this.unknownData = ByteSequence.EMPTY;
    }

    public MessageData(CodedInput stream, ProviderRegistry extensionRegistry) throws ParseFailure {
        super();
        this.mode = 6;
        this.options = Collections.emptyList();
        this.codes = Collections.emptyList();
        this.rules = Collections.emptyList();

        // Fields with unrecognized tags are copied into this buffer so they survive a parse and
        // re-serialize.
        final ByteSequence.UnknownFieldSetBuilder unknownFieldsOutput = new ByteSequence.UnknownFieldSetBuilder();
        final CodedOutput unknownFieldsStream = CodedOutput.newInstance(unknownFieldsOutput, 1);

        // Bits 2, 4 and 8 mark that options, codes or rules has been replaced by a fresh ArrayList
        // during this parse. Later elements are appended to that list, and the finally block uses
        // the bits to know which lists to wrap.
        int mutable_bitField0 = 0;

        try {
            boolean parsing = true;
            while (parsing) {
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 varint, 18 is field 2 length-delimited, 248 is field 31 varint, 250 is field
                // 31 packed and 258 is field 32 length-delimited. A tag of 0 ends the input.
                int tag = stream.readTag();

                if (tag == 0) {
                    parsing = false;
                } else if (tag == 8) {
                    this.bitField0 = (1 | this.bitField0);
                    this.mode = stream.readInt32();
                } else if (tag == 18) {
                    if ((mutable_bitField0 & 2) != 2) {
                        this.options = new ArrayList<>();
                        mutable_bitField0 = 2 | mutable_bitField0;
                    }
                    this.options.add((CapabilityRecord) stream.readMessage(CapabilityRecord.PARSER, extensionRegistry));
                } else if (tag == 248) {
                    if ((mutable_bitField0 & 4) != 4) {
                        this.codes = new ArrayList<>();
                        mutable_bitField0 = 4 | mutable_bitField0;
                    }
                    this.codes.add(stream.readInt32());
                } else if (tag == 250) {
                    // Packed codes: the length prefix bounds a sub-range, ints are read until it
                    // is used up, and popLimit restores the outer limit. A zero-length block
                    // allocates no list and leaves codes as it was.
                    int j = stream.readInt32();
                    int k = stream.pushLimit(j);
                    int m = mutable_bitField0;

                    if ((mutable_bitField0 & 4) != 4) {
                        m = mutable_bitField0;
                        if (stream.bytesUntilLimit() > 0) {
                            this.codes = new ArrayList<Integer>();
                            m = (mutable_bitField0 | 4);
                        }
                    }

                    while (true) {
                        mutable_bitField0 = m;
                        if (stream.bytesUntilLimit() <= 0) {
                            break;
                        }

                        this.codes.add(stream.readInt32());
                    }

                    stream.popLimit(k);
                } else if (tag != 258) {
                    // A false result from parseUnknownField stops the loop, and the message keeps
                    // what was read so far.
                    if (!parseUnknownField(stream, unknownFieldsStream, extensionRegistry, tag)) {
                        parsing = false;
                    }
                } else {
                    if ((mutable_bitField0 & 8) != 8) {
                        this.rules = new ArrayList<>();
                        mutable_bitField0 = 8 | mutable_bitField0;
                    }
                    this.rules.add((ProtoBytesMessage) stream.readMessage(ProtoBytesMessage.PARSER, extensionRegistry));
                }
            }
        } catch (ParseFailure e) {
            // Attaching the partial message lets Builder.parseAndMerge keep the fields read before
            // the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException ioException) {
            ParseFailure failure = new ParseFailure(ioException.getMessage());
            failure.unfinishedMessage = this;
            throw failure;
        } finally {

            // This runs on success and on failure, so even a partial message exposes only
            // unmodifiable lists.
            if ((mutable_bitField0 & 2) == 2) {
                this.options = Collections.unmodifiableList(this.options);
            }

            if ((mutable_bitField0 & 4) == 4) {
                this.codes = Collections.unmodifiableList(this.codes);
            }

            if ((mutable_bitField0 & 8) == 8) {
                this.rules = Collections.unmodifiableList(this.rules);
            }

            try {
                unknownFieldsStream.flush();
            } catch (IOException ioException2) {
            } finally {
                // Set in a nested finally so that the final field is assigned even if flushing
                // fails.
                this.unknownData = unknownFieldsOutput.toByteSequence();
            }

            this.makeExtensionsImmutable();
        }
    }

    public MessageData() {
        // Unusable: always throws
        throw null;
    }

    @Override
    public void writeTo(CodedOutput codedOutputStream) {
        // Called for its side effect of filling the memoized sizes, including those of nested
        // messages used for their length prefixes.
        this.getSerializedSize();
        ExtensionWriter extensionWriter = new ExtensionWriter();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeInt32(1, this.mode);
        }

        int i;
        for (i = 0; i < this.options.size(); ++i) {
            codedOutputStream.writeMessage(2, options.get(i));
        }

        // Codes are written unpacked, one tag per value, even if they were read packed.
        for (i = 0; i < this.codes.size(); ++i) {
            codedOutputStream.writeInt32(31, codes.get(i));
        }

        for (i = 0; i < this.rules.size(); ++i) {
            codedOutputStream.writeMessage(32, rules.get(i));
        }

        extensionWriter.writeUntil(19000, codedOutputStream);
        codedOutputStream.writeRawBytes(this.unknownData);
    }

    @Override
    public ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ProtoMessage.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }

        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            n = 0 + CodedOutput.computeInt32Size(1, this.mode);
        }

        for (int i = 0; i < this.options.size(); ++i) {
            n += CodedOutput.computeMessageSize(2, this.options.get(i));
        }

        int n2 = 0;
        for (int j = 0; j < this.codes.size(); ++j) {
            n2 += CodedOutput.computeInt32SizeNoTag(this.codes.get(j));
        }
        // Each unpacked code costs a two-byte tag, because 248 exceeds 127 and so its varint takes
        // two bytes. For codes {1, 300}, the values take 1 + 2 bytes and the tags 4, giving 7.
        int size = n + n2 + this.codes.size() * 2;

        int n3;
        for (n3 = 0; n3 < this.rules.size(); ++n3) {
            size += CodedOutput.computeMessageSize(32, this.rules.get(n3));
        }
        final int n4 = size + this.extensionsSerializedSize();
        return this.memoizedSize = n4 + this.unknownData.size();
    }

    @Override
    public boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }

        // Only nested options, rules and extensions can fail this check; mode and codes impose
        // nothing.
        for (int i = 0; i < this.options.size(); ++i) {
            if (!this.options.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        for (int j = 0; j < this.rules.size(); ++j) {
            if (!this.rules.get(j).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        return (this.memoizedIsInitialized = 1) != 0;
    }

    @Override
    public ProtoMessage.Builder toBuilder() {
        final Builder builder = new Builder();
        builder.mergeFields(this);
        return builder;
    }

    /**
     * Bit 0x1 of bitField0 says mode is set. Bits 0x2, 0x4 and 0x8 say that options, codes or
     * rules is a mutable list owned by this builder rather than one shared with a message.
     */
    public static final class Builder extends MessageBase.MessageBuilderBase {

        public int bitField0;
        public int mode;
        public List<CapabilityRecord> options;
        public List<Integer> codes;
        public List<ProtoBytesMessage> rules;

        public Builder() {
            super();
            this.mode = 6;
            this.options = java.util.Collections.emptyList();
            this.codes = java.util.Collections.emptyList();
            this.rules = java.util.Collections.emptyList();
        }

        @Override
        public final AbstractProto.Builder mergePartialFrom(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            parseAndMerge(input, extensionRegistry);
            return this;
        }

        @Override
        public ProtoMessage build() {
            // buildPartial does no check; build rejects a result that has an uninitialized nested
            // message or extension.
            final MessageData messageData = this.buildPartial();
            if (!messageData.isInitialized()) {
                throw new MissingFieldsException();
            }

            return messageData;
        }

        @Override
        public final MessageBase.BaseBuilder copy() {
            final Builder builder = new Builder();
            // buildPartial freezes this builder's lists and clears their ownership bits. The copy
            // and this builder therefore share the same immutable lists, and each copies before
            // its next addition.
            builder.mergeFields(buildPartial());
            return builder;
        }

        @Override
        public Object clone() {
            final Builder builder = new Builder();
            builder.mergeFields(buildPartial());
            return builder;
        }

        @Override
        public final MessageBase.BaseBuilder mergeMessage(MessageBase message) {
            mergeFields((MessageData) message);
            return this;
        }

        public final MessageData buildPartial() {
            final MessageData result = new MessageData(this);
            final int bitField0 = this.bitField0;
            // Only the mode bit is carried into the message; the list bits describe builder
            // ownership.
            final int n = (bitField0 & 0x1) != 1 ? 0 : 1;
            result.mode = this.mode;
            // Wrapping the list and clearing the ownership bit means a later mergeFields on this
            // builder copies the list instead of changing the one now held by the result.
            if ((this.bitField0 & 0x2) == 0x2) {
                this.options = Collections.unmodifiableList(this.options);
                this.bitField0 &= 0xFFFFFFFD;
            }

            result.options = this.options;
            if ((this.bitField0 & 0x4) == 0x4) {
                this.codes = Collections.unmodifiableList(this.codes);
                this.bitField0 &= 0xFFFFFFFB;
            }

            result.codes = this.codes;
            if ((this.bitField0 & 0x8) == 0x8) {
                this.rules = Collections.unmodifiableList(this.rules);
                this.bitField0 &= 0xFFFFFFF7;
            }

            result.rules = this.rules;
            result.bitField0 = n;
            return result;
        }

        public final void mergeFields(MessageData other) {
            if (other == MessageData.DEFAULT_INSTANCE) {
                return;
            }

            if ((other.bitField0 & 0x1) == 0x1) {
                final int mode = other.mode;
                this.bitField0 |= 0x1;
                this.mode = mode;
            }

            if (!other.options.isEmpty()) {
                // An empty list here is replaced by the other's list without copying, and clearing
                // the bit makes the next addition copy it first. Merging {a} into an empty builder
                // and then {b} yields a new ArrayList [a, b], while the first source keeps [a].
                if (this.options.isEmpty()) {
                    this.options = other.options;
                    this.bitField0 &= 0xFFFFFFFD;
                } else {
                    if ((this.bitField0 & 0x2) != 0x2) {
                        this.options = new ArrayList<>(this.options);
                        this.bitField0 |= 0x2;
                    }
                    this.options.addAll(other.options);
                }
            }

            if (!other.codes.isEmpty()) {
                if (this.codes.isEmpty()) {
                    this.codes = other.codes;
                    this.bitField0 &= 0xFFFFFFFB;
                } else {
                    if ((this.bitField0 & 0x4) != 0x4) {
                        this.codes = new ArrayList<>(this.codes);
                        this.bitField0 |= 0x4;
                    }
                    this.codes.addAll(other.codes);
                }
            }
            if (!other.rules.isEmpty()) {
                if (this.rules.isEmpty()) {
                    this.rules = other.rules;
                    this.bitField0 &= 0xFFFFFFF7;
                } else {
                    if ((this.bitField0 & 0x8) != 0x8) {
                        this.rules = new ArrayList<>(this.rules);
                        this.bitField0 |= 0x8;
                    }
                    this.rules.addAll(other.rules);
                }
            }

            this.mergeExtensionFields(other);
            this.unknownFields = this.unknownFields.concat(other.unknownData);
        }

        /**
         * If parsing fails, the fields read before the error are merged in the finally block
         * before the ParseFailure propagates. On success, the whole parsed message is merged.
         */
        public final void parseAndMerge(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            MessageData partial = null;
            MessageData parsed;
            try {
                parsed = new MessageData(input, extensionRegistry);
            } catch (ParseFailure parseFailure) {
                partial = (MessageData) parseFailure.unfinishedMessage;
                throw parseFailure;
            } finally {
                if (partial != null) {
                    this.mergeFields(partial);
                }
            }
            this.mergeFields(parsed);
        }

        @Override
        public final ProtoMessage.Builder mergeFrom(CodedInput input, ProviderRegistry extensionRegistry) throws ParseFailure {
            parseAndMerge(input, extensionRegistry);
            return this;
        }
    }
}
