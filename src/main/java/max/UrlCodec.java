/*
 * Percent-encodes and percent-decodes text for URLs at the byte level, with the bytes left
 * unescaped given by a caller's BitSet. The static initializer fills the shared sets, and uriChars
 * is the union of subDelims and unreserved. encode2 appends to the caller's StringBuilder and
 * decode2 returns a new string; both default to UTF-8 when charset is null and produce nothing for
 * null content.
 */
package max;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

public final class UrlCodec {
    /**
     * Bit indices are byte values from 0 to 255, matching the masked byte tested in encode2.
     */
    public static final BitSet subDelims = new BitSet(256);
    public static final BitSet unreserved = new BitSet(256);
    public static final BitSet uriChars;
    public static final BitSet queryChars;

    static {
        // General delimiters; built but not kept.
        BitSet genDelims = new BitSet(256);
        genDelims.set(58);
        genDelims.set(47);
        genDelims.set(63);
        genDelims.set(35);
        genDelims.set(91);
        genDelims.set(93);
        genDelims.set(64);
        BitSet subDelimSet = subDelims;
        subDelimSet.set(33);
        subDelimSet.set(36);
        subDelimSet.set(38);
        subDelimSet.set(39);
        subDelimSet.set(40);
        subDelimSet.set(41);
        subDelimSet.set(42);
        subDelimSet.set(43);
        subDelimSet.set(44);
        subDelimSet.set(59);
        subDelimSet.set(61);
        // unreserved gets three contiguous ranges, 97 to 122, 65 to 90 and 48 to 57, plus four
        // single values.
        for (int i = 97; i <= 122; i++) {
            unreserved.set(i);
        }
        for (int i = 65; i <= 90; i++) {
            unreserved.set(i);
        }
        for (int i = 48; i <= 57; i++) {
            unreserved.set(i);
        }
        BitSet unreservedSet = unreserved;
        unreservedSet.set(45);
        unreservedSet.set(46);
        unreservedSet.set(95);
        unreservedSet.set(126);
        BitSet uriSet = new BitSet(256);
        uriChars = uriSet;
        uriSet.or(subDelimSet);
        uriSet.or(unreservedSet);
        // queryChars is built from the same three ranges plus its own twelve values, not from the
        // other sets. For example, 61 is in uriChars but not in queryChars.
        BitSet querySet = new BitSet(256);
        queryChars = querySet;
        for (int i = 97; i <= 122; i++) {
            querySet.set(i);
        }
        for (int i = 65; i <= 90; i++) {
            querySet.set(i);
        }
        for (int i = 48; i <= 57; i++) {
            querySet.set(i);
        }
        BitSet queryBits = queryChars;
        queryBits.set(33);
        queryBits.set(35);
        queryBits.set(36);
        queryBits.set(38);
        queryBits.set(43);
        queryBits.set(45);
        queryBits.set(46);
        queryBits.set(94);
        queryBits.set(95);
        queryBits.set(96);
        queryBits.set(124);
        queryBits.set(126);
    }

    public static String decode2(CharSequence content, Charset charset, boolean plusAsBlank) {
        if (content == null) {
            return null;
        }
        // A capacity of one byte per input char is enough, because each branch writes at most as
        // many bytes as chars it consumes.
        ByteBuffer bytes = ByteBuffer.allocate(content.length());
        CharBuffer chars = CharBuffer.wrap(content);
        while (chars.hasRemaining()) {
            char c = chars.get();
            // A '%' with fewer than two chars after it is copied as a plain byte; for "a%4", '%'
            // and '4' are each copied.
            if (c == '%' && chars.remaining() >= 2) {
                char first = chars.get();
                char second = chars.get();
                int high = Character.digit(first, 16);
                int low = Character.digit(second, 16);
                // For "%4a", high is 4 and low is 10, giving byte 74; if either char is not a hex
                // digit, byte 37 and both chars are written as they are.
                if (high != -1 && low != -1) {
                    bytes.put((byte) ((high << 4) + low));
                } else {
                    bytes.put((byte) 37);
                    bytes.put((byte) first);
                    bytes.put((byte) second);
                }
            } else if (plusAsBlank && c == '+') {
                bytes.put((byte) 32);
            } else {
                bytes.put((byte) c);
            }
        }
        ((Buffer) bytes).flip();
        // The flip limits decoding to the bytes written, and the charset then turns them into the
        // result.
        return (charset != null ? charset : StandardCharsets.UTF_8).decode(bytes).toString();
    }

    public static void encode2(StringBuilder sb, CharSequence content, Charset charset, BitSet safeChars, boolean blankAsPlus) {
        if (content == null) {
            return;
        }
        // The content is first encoded to bytes, so a multi-byte character yields one escape per
        // byte not in safeChars.
        ByteBuffer encoded = (charset != null ? charset : StandardCharsets.UTF_8).encode(CharBuffer.wrap(content));
        while (encoded.hasRemaining()) {
            // Masking with 255 gives 0 to 255, the range the BitSets index.
            int i = encoded.get() & 255;
            if (safeChars.get(i)) {
                sb.append((char) i);
            } else if (blankAsPlus && i == 32) {
                sb.append("+");
            } else {
                sb.append("%");
                // Byte 233 has a high nibble of 14 and a low nibble of 9, so "%E9" is appended;
                // hex digits are always uppercase.
                char high = Character.toUpperCase(Character.forDigit((i >> 4) & 15, 16));
                char low = Character.toUpperCase(Character.forDigit(i & 15, 16));
                sb.append(high);
                sb.append(low);
            }
        }
    }
}
