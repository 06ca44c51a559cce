/*
 * Byte-level helpers for okio buffers made of linked segments, where each segment's readable bytes
 * lie between pos and limit. The helpers compare bytes that may span segments, read one line
 * ending in LF or CRLF, and walk an options trie against the buffer's leading bytes. The code
 * treats reaching head again through next as the end of the buffer. selectPrefix returns the
 * matched option index. It returns -1 when nothing matches, or -2 when selectTruncated is set and
 * the bytes run out before a match is settled.
 */
package max;

import okio.Buffer;

public final class BufferUtils {
    /**
     * Lowercase hex digits as UTF-8 bytes, indexed by nibble value, so HEX_DIGITS[10] is the byte
     * for 'a'.
     */
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(TextCharsets.UTF_8);
    /**
     * Entry i is the largest value with i decimal digits, e.g. index 3 holds 999. Index 0 is -1,
     * and index 19 is Long.MAX_VALUE, which has 19 digits.
     */
    public static final long[] DECIMAL_LIMITS = {-1, 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};

    /**
     * Compares bytes[1..bytesLimit) with the buffer from offset, so bytes[0] must already be
     * matched just before offset. When offset reaches a segment's limit, the scan moves to the
     * next segment's pos. The caller must guarantee that bytesLimit - 1 bytes follow offset.
     */
    public static final boolean rangeEquals(BufferSegment segment, int offset, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        for (int i3 = 1; i3 < bytesLimit; i3++) {
            if (offset == limit) {
                segment = segment.next;
                data = segment.data;
                offset = segment.pos;
                limit = segment.limit;
            }
            if (data[offset] != bytes[i3]) {
                return false;
            }
            offset++;
        }
        return true;
    }

    /**
     * newline is the buffer index of the '\n' byte. A preceding carriage return (13) is left out
     * of the line and skipped with the '\n'. E.g. for "ab\r\n", newline is 3, the line is "ab" and
     * 2 bytes are skipped. With newline 0 the line is empty and 1 byte is skipped.
     */
    public static final String readLineCrlf(Buffer buffer2, long newline) {
        if (newline > 0) {
            long lineEnd = newline - 1;
            if (buffer2.getByte(lineEnd) == 13) {
                String line = buffer2.readString(lineEnd, TextCharsets.UTF_8);
                buffer2.skip(2L);
                return line;
            }
        }
        String line = buffer2.readString(newline, TextCharsets.UTF_8);
        buffer2.skip(1L);
        return line;
    }

    /**
     * Each trie node starts with a count and an option index, or -1. A negative count -n is a scan
     * of n bytes followed by one next step. A positive count n is a select of n candidate bytes
     * followed by n next steps.
     */
    public static final int selectPrefix(Buffer buffer, SelectOptions options, boolean selectTruncated) {
        BufferSegment head = buffer.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            BufferSegment segment = head;
            // Longest option fully matched so far; this is returned when a later byte fails.
            int prefixIndex = -1;
            int trieIndex = 0;
            navigate:
            while (true) {
                int prefixSlot = trieIndex + 1;
                int scanOrSelect = trie[trieIndex];
                trieIndex += 2;
                int possiblePrefixIndex = trie[prefixSlot];
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null segment means the input is used up. The node's option is still recorded
                // first, so a match ending exactly at the buffer's end counts.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // Scan node: a run of bytes that must all match in order
                    int trieLimit = scanOrSelect * -1 + trieIndex;
                    while (true) {
                        nextPos = pos + 1;
                        int value = data[pos] & 0xff;
                        int nextTrieIndex = trieIndex + 1;
                        if (value != trie[trieIndex]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTrieIndex == trieLimit;
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Wrapping back to head means the input is exhausted. Mid-scan this
                            // leaves the match truncated, while at the scan's last byte the next
                            // step is still taken.
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTrieIndex];
                            break;
                        }
                        pos = nextPos;
                        trieIndex = nextTrieIndex;
                    }
                } else {
                    // Select node: one byte picks among several branches
                    nextPos = pos + 1;
                    int value = data[pos] & 0xff;
                    // The step for the candidate at trieIndex is n entries later. With count 2 at
                    // node start 0, candidates sit at trie[2..3] and steps at trie[4..5].
                    int selectLimit = trieIndex + scanOrSelect;
                    while (true) {
                        if (trieIndex == selectLimit) {
                            return prefixIndex;
                        }
                        if (value == trie[trieIndex]) {
                            nextStep = trie[trieIndex + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        trieIndex++;
                    }
                }
                // A non-negative step is the chosen option index. A negative step is the negated
                // trie offset of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                trieIndex = -nextStep;
                pos = nextPos;
            }
            // Reached only when the input ends before a decision; -2 reports the truncation,
            // otherwise the best prefix found stands.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // An empty buffer matches no option.
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
