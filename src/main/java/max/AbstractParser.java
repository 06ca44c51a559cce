/*
 * Parses one length-prefixed message from a byte stream. parseDelimitedFrom reads a base-128
 * varint length and wraps the stream so that at most that many bytes can be read. It hands that
 * view to the subclass's parseFrom, then checks that parsing ended on a clean tag and that the
 * result is initialized. Failures surface as ParseFailure, with the partly built message attached
 * where one exists. Checked exceptions pass through rethrowUnchecked, so none need declaring.
 */
package max;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class AbstractParser<MessageType extends ProtoMessage> implements MessageParser<MessageType> {

    static {
        // Makes sure the registry class is initialized
        int state = ProviderRegistry.state;
    }

    /**
     * Returns null only when the stream is already at its end before the length prefix; a stream
     * that ends part-way through the prefix throws a truncation failure.
     */
    public final ProtoMessage parseDelimitedFrom(ByteArrayInputStream byteArrayInputStream, ProviderRegistry provider) {
        try {
            int firstByte;
            try {
                firstByte = byteArrayInputStream.read();
                if (firstByte == -1) {
                    return null;
                } else if ((firstByte & 128) != 0) {
                    // Worked example: bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 44 + 256 = 300.
                    int result = firstByte & 127;
                    int shift = 7;
                    readVarint:
                    while (true) {
                        // After five bytes the int is full. Later bytes are still read and their
                        // bits dropped, up to ten bytes in all, so a varint written as a 64-bit
                        // value is consumed whole.
                        if (shift >= 32) {
                            // Skip the remaining bytes of an over-long varint
                            for (; shift < 64; shift += 7) {
                                int nextByte = byteArrayInputStream.read();
                                if (nextByte == -1) {
                                    throw ParseFailure.truncatedMessage();
                                }
                                if ((nextByte & 128) == 0) {
                                    break readVarint;
                                }
                            }
                            // Reached only when all ten bytes had the continuation bit set.
                            throw new ParseFailure("CodedInputStream encountered a malformed varint.");
                        }
                        int nextByte = byteArrayInputStream.read();
                        if (nextByte == -1) {
                            throw ParseFailure.truncatedMessage();
                        }
                        result |= (nextByte & 127) << shift;
                        if ((nextByte & 128) == 0) {
                            break;
                        }
                        shift += 7;
                    }
                    firstByte = result;
                }
            } catch (IOException e) {
                throw new ParseFailure(e.getMessage());
            }
            // firstByte now holds the decoded length, so parseFrom cannot read past this message
            // into the next one.
            AbstractMessageLite.Builder.LimitedInputStream limitedStream = new AbstractMessageLite.Builder.LimitedInputStream(byteArrayInputStream, firstByte);
            CodedInput codedInput = new CodedInput(limitedStream);
            MessageType parsed = parseFrom(codedInput, provider);
            try {
                // A nonzero last tag means parsing stopped on an end-group tag rather than at the
                // end of the limited bytes; the partial message is attached before rethrowing.
                codedInput.checkLastTagWas(0);
            } catch (ParseFailure e) {
                e.unfinishedMessage = parsed;
                throw e;
            }
            checkMessageInitialized(parsed);
            return parsed;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Does nothing for a null or initialized message; otherwise throws ParseFailure carrying the
     * message so callers can still inspect what was read.
     */
    public static void checkMessageInitialized(ProtoMessage message) {
        try {
            if (message != null && !message.isInitialized()) {
                Throwable cause;
                if (message instanceof AbstractMessageLite) {
                    AbstractMessageLite msgLite = (AbstractMessageLite) message;
                    cause = new MissingFieldsException();
                } else {
                    cause = new MissingFieldsException();
                }
                ParseFailure e = new ParseFailure(cause.getMessage());
                e.unfinishedMessage = message;
                throw e;
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write "throw rethrowUnchecked(t)".
        throw (T) thrown;
    }
}
