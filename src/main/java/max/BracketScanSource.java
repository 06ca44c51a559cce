/*
 * Streams from an upstream source exactly the bytes of one bracketed, JSON-like value and stops
 * after the bracket that closes it, so a caller can read a nested value as its own Source.
 * scanUntil walks the upstream buffer with a small state machine. Each state is the set of bytes
 * to search for next: structural and quote characters, the end of a quoted string, a newline
 * ending a line comment, or a star that may end a block comment. read first drains the separate
 * source buffer, then hands out only bytes that scanUntil has confirmed.
 */
package max;

import kotlin.text.Charsets;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class BracketScanSource implements Source {
    /**
     * Marks the value as fully scanned. States are compared by identity, so only these six
     * instances are valid states.
     */
    public static final Base64Encoder noneState;
    public static final Base64Encoder unquotedDelimiters;
    public static final Base64Encoder doubleQuoteDelimiters;
    public static final Base64Encoder singleQuoteDelimiters;
    public static final Base64Encoder newlineDelimiters;
    public static final Base64Encoder commentDelimiters;

    public Base64Encoder state;
    /**
     * Counts [ or { not yet closed; when it drops back to zero the value is complete.
     */
    public int depth;
    /**
     * Number of bytes at the front of the upstream buffer that are scanned, belong to the value,
     * and have not yet been handed to a reader.
     */
    public long bytesRemaining = 0L;
    public boolean closed = false;

    public final BufferedSource2 upstream;
    public final Buffer buffer;
    /**
     * Caller-supplied bytes, emitted before anything from upstream.
     */
    public final Buffer source;

    static {
        unquotedDelimiters = new Base64Encoder(
            "[]{}\"\'/#".getBytes(Charsets.UTF_8)
        );
        unquotedDelimiters.utf8 = "[]{}\"'/#";
        singleQuoteDelimiters = new Base64Encoder(
            "'\\".getBytes(Charsets.UTF_8)
        );
        singleQuoteDelimiters.utf8 = "'\\";
        doubleQuoteDelimiters = new Base64Encoder(
            "\"\\".getBytes(Charsets.UTF_8)
        );
        doubleQuoteDelimiters.utf8 = "\"\\";
        newlineDelimiters = new Base64Encoder(
            "\r\n".getBytes(Charsets.UTF_8)
        );
        newlineDelimiters.utf8 = "\r\n";
        commentDelimiters = new Base64Encoder(
            "*".getBytes(Charsets.UTF_8)
        );
        commentDelimiters.utf8 = "*";
        noneState = Base64Encoder.EMPTY;
    }

    public BracketScanSource(BufferedSource2 source, Buffer buffer ,Base64Encoder state, int depth) {
        this.upstream = source;
        this.buffer = source.getBuffer();
        this.source = buffer;
        this.state = state;
        this.depth = depth;
    }

    @Override
    public long read(Buffer outputBuffer, long maxCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        } else if (maxCount == 0L) {
            return 0L;
        }

        // The prefix bytes go out first. If upstream still holds data, the call recurses to add
        // scanned upstream bytes in the same read; a -1 from the recursion keeps just the prefix
        // count.
        if (!this.source.exhausted()) {
            long bytesRead = this.source.read(outputBuffer, maxCount);
            if (!this.buffer.exhausted()) {
                long subRead = this.read(outputBuffer, maxCount - bytesRead);
                if (subRead != -1L) {
                    maxCount = bytesRead + subRead;
                    bytesRead = maxCount;
                    return bytesRead;
                }
            }
            return bytesRead;
        } else {
            // Each read emits at most bytesRemaining bytes, so bytes past the closing bracket stay
            // in the upstream buffer. No scanned bytes left means the value has ended, so the read
            // reports -1.
            this.scanUntil(maxCount);
            long currentBytes = this.bytesRemaining;
            if (currentBytes == 0L) {
                if (this.state != noneState) {
                    throw new AssertionError();
                } else {
                    return -1L;
                }
            } else {
                maxCount = Math.min(maxCount, currentBytes);
                outputBuffer.write(this.buffer, maxCount);
                this.bytesRemaining -= maxCount;
                return maxCount;
            }
        }
    }

    @Override
    public void close() {
        this.closed = true;
    }

    /**
     * Advances bytesRemaining until it reaches limit, the value ends, or some bytes are ready and
     * more would need a fetch. Example from unquotedDelimiters at depth 0 over {"a":1}x: '{' makes
     * depth 1 and bytesRemaining 1; '"' at index 1 switches to doubleQuoteDelimiters with 2; the
     * quote at 3 goes back to unquotedDelimiters with 4; '}' at 6 drops depth to 0, ends the value
     * and leaves 7, so x is never emitted.
     */
    public void scanUntil(long limit) {
        while (true) {
            long bytesRemaining = this.bytesRemaining;
            if (bytesRemaining >= limit) {
                return;
            }

            if (this.state == noneState) {
                return;
            }

            Buffer buffer = this.buffer;
            // When everything buffered is already scanned, ready bytes are returned instead of
            // waiting; more is fetched only when nothing is ready.
            if (bytesRemaining == buffer.size) {
                if (bytesRemaining > 0L) {
                    return;
                }

                this.upstream.require(1L);
            }

            // The search starts after the scanned prefix and looks only for bytes that matter in
            // the current state.
            long index = buffer.indexOfElement(this.state, this.bytesRemaining);
            if (index == -1L) {
                // No delimiter anywhere in the buffer means every buffered byte belongs to the
                // value.
                this.bytesRemaining = buffer.size;
                continue;
            }

            byte match = buffer.getByte(index);
            Base64Encoder currentState = this.state;
            if (currentState == unquotedDelimiters) {
                if (match == '"') {
                    this.state = doubleQuoteDelimiters;
                    this.bytesRemaining = index + 1L;
                } else if (match == '#') {
                    this.state = newlineDelimiters;
                    this.bytesRemaining = index + 1L;
                } else if (match == '\'') {
                    this.state = singleQuoteDelimiters;
                    this.bytesRemaining = index + 1L;
                } else if (match == '/') {
                    long afterPair = index + 2L;
                    this.upstream.require(afterPair);
                    long next = index + 1L;
                    byte following = buffer.getByte(next);
                    if (following == '/') {
                        this.state = newlineDelimiters;
                        this.bytesRemaining = afterPair;
                    } else if (following == '*') {
                        this.state = commentDelimiters;
                        this.bytesRemaining = afterPair;
                    } else {
                        this.bytesRemaining = next;
                    }
                } else if (match == '[' || match == '{') {
                    ++this.depth;
                    this.bytesRemaining = index + 1L;
                } else if (match == ']' || match == '}') {
                    // The bracket that brings depth back to zero closes the value.
                    if (--this.depth == 0) {
                        this.state = noneState;
                    }

                    this.bytesRemaining = index + 1L;
                }
                continue;
            }

            if (currentState != singleQuoteDelimiters && currentState != doubleQuoteDelimiters) {
                if (currentState == commentDelimiters) {
                    long afterPair = index + 2L;
                    this.upstream.require(afterPair);
                    long next = index + 1L;
                    if (buffer.getByte(next) == '/') {
                        this.bytesRemaining = afterPair;
                        this.state = unquotedDelimiters;
                        continue;
                    }

                    this.bytesRemaining = next;
                    continue;
                }

                if (currentState != newlineDelimiters) {
                    throw new AssertionError();
                }

                // A newline ends a # or // comment.
                this.bytesRemaining = index + 1L;
                this.state = unquotedDelimiters;
                continue;
            }

            // Inside a quoted string a backslash escapes the following byte.
            if (match == '\\') {
                // Both the backslash and the escaped byte are required and skipped, so an escaped
                // quote never ends the string.
                long afterEscape = index + 2L;
                this.upstream.require(afterEscape);
                this.bytesRemaining = afterEscape;
                continue;
            }

            // Closing quote: return to the enclosing structure, or finish at top level.
            Base64Encoder nextState = noneState;
            // At depth zero the quoted string is the whole value.
            if (this.depth > 0) {
                nextState = unquotedDelimiters;
            }

            this.state = nextState;
            this.bytesRemaining = index + 1L;
        }
    }

    @Override
    public Timeout timeout() {
        return this.upstream.timeout();
    }
}
