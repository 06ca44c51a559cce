/*
 * Holds a protocol-buffer style message with a repeated ContactEntry field numbered 1, plus
 * unrecognised fields kept as raw bytes. The parsing constructor fills items_ and unknownFields,
 * and writeTo and getSerializedSize encode them. Builder collects entries by merging messages or
 * parsed input, then buildPartial hands its list to a new ContactList. Lists held by a message are
 * unmodifiable, so builders copy before appending.
 */
package max;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContactList extends AbstractMessage implements MessageOrBuilder {
    public static final ContactList DEFAULT_INSTANCE = new ContactList();
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInput input, ProviderRegistry registry) throws ParseFailure {
            return new ContactList(input, registry);
        }
    };
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores the byte count here and isInitialized
     * caches 1 in the field above.
     */
    public int memoizedSerializedSize = -1;
    public List<ContactEntry> items_;
    public final ByteSequence unknownFields;

    static {
        // The no-argument constructor leaves items_ null, so the shared default instance gets the
        // immutable empty list here, after the field initialiser has created it.
        DEFAULT_INSTANCE.items_ = Collections.EMPTY_LIST;
    }

    /**
     * Takes only unknownFields from the builder; buildPartial assigns items_ afterwards.
     */
    public ContactList(Builder builder) {
        super(0);
        this.unknownFields = builder.unknownFields;
    }

    public ContactList() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ContactList(CodedInput input, ProviderRegistry registry) throws ParseFailure {
        this.items_ = Collections.EMPTY_LIST;
        ByteSequence.Output unknownFieldsOutput = new ByteSequence.Output();
        CodedOutput unknownFieldsCodedOutput = CodedOutput.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        int mutableBitField = 0;
        try {
            while (!done) {
                // Tag 0 marks end of input; tag 10 is field 1 with the length-delimited wire type
                // (1 << 3 | 2).
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // The first entry replaces the shared empty list with a private ArrayList,
                        // flagged by mutableBitField.
                        if (mutableBitField != 1) {
                            this.items_ = new ArrayList<>();
                            mutableBitField = 1;
                        }
                        this.items_.add(input.readMessage(ContactEntry.PARSER, registry));
                        continue;
                    }
                    // Other fields are copied into the unknown-field buffer; skipField returning
                    // false ends the loop as well.
                    if (input.skipField(tag, unknownFieldsCodedOutput)) {
                        continue;
                    }
                }
                done = true;
            }
        } catch (ParseFailure e) {
            // The partly filled message travels with the exception so parseAndMergeFrom can still
            // merge what was read.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            ParseFailure failure = new ParseFailure(e.getMessage());
            failure.unfinishedMessage = this;
            throw failure;
        } finally {
            // Runs on success and failure alike: the list is frozen and unknownFields assigned
            // even when parsing threw, and a flush error is ignored.
            if (mutableBitField == 1) {
                this.items_ = Collections.unmodifiableList(this.items_);
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteSequence();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called first so the size is memoized before the entries are written.
        getSerializedSize();
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
        output.writeRawBytes(this.unknownFields);
    }

    public final Builder copyToBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int itemsSize = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            itemsSize += CodedOutput.computeMessageSize(1, this.items_.get(i));
        }
        // Each entry adds its tag, length prefix and body through computeMessageSize; the total
        // including unknown bytes is cached.
        return this.memoizedSerializedSize = this.unknownFields.size() + itemsSize;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No required fields are checked, so the first call caches 1 and reports true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public static final class Builder extends MessageBuilder2 implements MessageOrBuilder {
        /**
         * Bit 1 set means items_ is an ArrayList owned by this builder that may be appended to in
         * place; clear means it may be shared with a message.
         */
        public int bitField0;
        public List<ContactEntry> items_ = Collections.EMPTY_LIST;

        @Override
        public final MessageBuilder2 cloneBuilder() {
            Builder builder = new Builder();
            // buildPartial freezes and shares this builder's list, so both this builder and the
            // clone copy it before their next append.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final MessageBuilder2 mergeFromMessage(AbstractMessage message) {
            this.mergeFrom((ContactList) message);
            return this;
        }

        @Override
        public final MessageLite.Builder mergeFromInput(CodedInput input, ProviderRegistry registry) throws ParseFailure {
            this.parseAndMergeFrom(input, registry);
            return this;
        }

        @Override
        public final AbstractMessageLite.Builder mergeFromCodedInput(CodedInput input, ProviderRegistry registry) throws ParseFailure {
            this.parseAndMergeFrom(input, registry);
            return this;
        }

        public final void mergeFrom(ContactList other) {
            // Merging the default instance changes nothing, not even unknown fields.
            if (other == ContactList.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.items_.isEmpty()) {
                // An empty builder borrows the other list without copying and clears the bit, so
                // the next non-empty merge copies first: merging [a] then [b] yields a new
                // ArrayList [a, b].
                if (this.items_.isEmpty()) {
                    this.items_ = other.items_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items_ = new ArrayList<>(this.items_);
                        this.bitField0 |= 1;
                    }
                    this.items_.addAll(other.items_);
                }
            }

            // Unknown bytes accumulate in merge order.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }

        @Override
        public final MessageLite build() {
            final ContactList result = this.buildPartial();
            if (result.isInitialized()) {
                return result;
            } else {
                throw new MissingFieldsException();
            }
        }

        public final ContactList buildPartial() {
            final ContactList result = new ContactList((Builder)this);
            // The list is frozen and the bit cleared because the built message now shares it; a
            // later merge into this builder copies it again.
            if ((this.bitField0 & 1) == 1) {
                this.items_ = Collections.unmodifiableList(this.items_);
                this.bitField0 &= -2;
            }

            result.items_ = this.items_;
            return result;
        }

        public final void parseAndMergeFrom(CodedInput input, ProviderRegistry registry) throws ParseFailure {
            ContactList parsed = null;

            try {
                parsed = (ContactList)ContactList.PARSER.parsePartialFrom(input, registry);
            } catch (ParseFailure failure) {
                // Keeps the partial message so the finally block merges it before the exception
                // propagates.
                parsed = (ContactList)failure.unfinishedMessage;
                throw failure;
            } finally {
                if (parsed != null) {
                    this.mergeFrom(parsed);
                }

            }

        }
    }
}
