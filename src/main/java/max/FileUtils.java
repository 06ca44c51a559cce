/*
 * Holds two file helpers. deleteRecursively removes a file or a whole folder tree, deleting
 * children before their folder. writeStringChunked writes a string to an open stream in a given
 * charset. Long strings are encoded in fixed-size chunks, so no byte array for the whole string is
 * ever built.
 */
package max;

import java.io.File;
import java.util.Iterator;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public final class FileUtils
extends CommonUtils {
    public static void deleteRecursively(File file) {
        // guess: kotlin's File.deleteRecursively, which walks bottom-up (children before their folder)
        FileTreeWalk walk = FilesKt.walkBottomUp(file);
        Iterator iterator = walk.iterator();
        boolean result = true;
        while (iterator.hasNext()) {
            File next = (File)iterator.next();
            // A file that is already gone counts as deleted, so a concurrent removal is not a
            // failure. The combined result is not returned, so failures are silent to the caller.
            boolean deleted = next.delete() || !next.exists();
            result = result && deleted;
        }
    }

    public static final void writeStringChunked(FileOutputStream fileOutputStream, String string, Charset charset) throws IOException {
        // Strings shorter than 16384 chars are encoded in one getBytes call and written at once.
        if (string.length() < 16384) {
            fileOutputStream.write(string.getBytes(charset));
            return;
        }
        // With REPLACE actions, malformed or unmappable chars become the charset's replacement
        // bytes instead of throwing.
        CharsetEncoder charsetEncoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        int n = 8192;
        CharBuffer charBuffer = CharBuffer.allocate(n);
        // The byte buffer is sized for the worst case of 8192 chars, so a single encode of one
        // chunk cannot overflow. That is why any result other than underflow is treated as an
        // illegal state.
        ByteBuffer byteBuffer = ByteBuffer.allocate(n * (int)((float)Math.ceil(charsetEncoder.maxBytesPerChar())));
        // number of chars left over at the start of the char buffer from the previous chunk
        int carry = 0;
        int end;
        for (int off = 0; off < string.length(); off = end) {
            int count = Math.min(n - carry, string.length() - off);
            end = off + count;
            string.getChars(off, end, charBuffer.array(), carry);
            charBuffer.limit(count + carry);
            // Assumes one char is left over until checked below. For example, if char 8191 of the
            // first chunk is a high surrogate, the encoder leaves it unread because endOfInput is
            // false. The put then moves it to index 0, and the next chunk reads only 8191 new
            // chars into indices 1 to 8191, so the surrogate pair is encoded together.
            carry = 1;
            boolean endOfInput = end == string.length();
            if (!charsetEncoder.encode(charBuffer, byteBuffer, endOfInput).isUnderflow()) {
                throw new IllegalStateException("Check failed.");
            }
            fileOutputStream.write(byteBuffer.array(), 0, byteBuffer.position());
            if (charBuffer.position() != charBuffer.limit()) {
                charBuffer.put(0, charBuffer.get());
            } else {
                carry = 0;
            }
            charBuffer.clear();
            byteBuffer.clear();
        }
    }
}
