/*
 * Reads a WAV stream, checking its header in the constructor and then exposing only the bytes of
 * its data block. The constructor consumes the RIFF and fmt headers, skips any other blocks and
 * records the data length. The read, skip and available overrides then count bytes against that
 * length and report end of stream once it is reached. The static helpers read little-endian
 * integers and fixed values, logging any failure and wrapping it in an IOException whose message
 * names the step.
 */
package max;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;

final public class WavInputStream extends FilterInputStream {

    public static final Logger3 LOG = new Logger3(WavInputStream.class);

    /**
     * Once this is set, every read returns -1 without touching the underlying stream.
     */
    public boolean endReached;

    public final long dataLength;

    /**
     * Counts only data bytes, because the constructor reads the header straight from the wrapped
     * stream while this is still zero.
     */
    public long bytesRead;

    @Override
    final public int read() throws IOException {
        // The counter advances on every call, so with dataLength 3 the fourth call returns -1.
        if (this.bytesRead++ >= this.dataLength) {
            this.endReached = true;
        }
        return this.endReached ? -1 : super.read();
    }

    @Override
    final public int read(byte[] b, int offset, int length) throws IOException {
        // Clamps the request to what is left of the data block. With dataLength 100, bytesRead 90
        // and length 64, only 10 bytes are asked for.
        int maxToRead = (int) (dataLength - bytesRead);
        if (maxToRead <= 0) {
            LOG.getClass();
            this.endReached = true;
        }
        if (this.endReached) {
            return -1;
        } else if (length > maxToRead) {

            length = maxToRead;
        }

        int inBytesRead = super.read(b, offset, length);
        // Running out of input before dataLength is reached is treated as an error here, not as a
        // normal end of stream.
        if (inBytesRead == -1) {
            LOG.getClass();
            this.endReached = true;
            throw new EOFException("Unexpected EOF reading " + length + "@" + bytesRead);
        } else {
            this.bytesRead += inBytesRead;
            return inBytesRead;
        }
    }

    public WavInputStream(BufferedInputStream in) throws IOException
    {
        super(in);

        expectString(in, "RIFF");
        // The four-byte RIFF size is read and ignored.
        readLittleEndian(in, 4);
        expectString(in, "WAVE");
        expectString(in, "fmt ");

        int formatLength = readIntLogged(in, "read format length");
        // Each fixed fmt field must match exactly, or construction fails with an IOException
        // carrying that step's message.
        expectValue(in, 2, 7, "read wav encoding type");
        expectValue(in, 2, 1, "read number of channels");
        expectValue(in, 4, 8000, "read sampling rate");
        expectValue(in, 4, 8000, "read bps");
        expectValue(in, 2, 1, "read block align");
        expectValue(in, 2, 8, "read sampling rate");
        // The six fields above take 2+2+4+4+2+2 = 16 bytes, so this loop skips any extra bytes in
        // a longer fmt block.
        for (int i = 16; i < formatLength; i++) {
            if (in.read() == -1) {
                String msg = "Encountered EOF while processing WAV headers";
                LOG.error(msg);
                throw new EOFException(msg);
            }
        }

        // Skip any blocks that come before the data block.
        boolean dataFound = false;
        while (!dataFound) {
            int thisBlockName = readLittleEndian(in, 4);
            // 1635017060 is "data" read as a little-endian int
            if (thisBlockName == 1635017060)
            {
                dataFound = true;
            }
            else
            {
                // Skip the block, whose length is padded to an even number of bytes.
                int blockLength  = readIntLogged(in, "read unexpected block's length");
                // An odd length such as 5 becomes 6, which also skips the pad byte.
                blockLength += blockLength % 2;
                for (int i = 0; i < blockLength; i++) {
                    if (in.read() == -1) {
                        throw new EOFException("EOF while skipping an unneeded block. Bug or corrupt WAV.");
                    }
                }
            }
        }
        // The stream is now positioned at the first sample byte.
        this.dataLength = readIntLogged(in, "read length of data");
    }

    @Override
    public final synchronized void mark(int readlimit) {
        String msg = "Mark not yet supported";
        LOG.error(msg);
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final synchronized void reset() {
        String msg = "Mark/reset not yet supported";
        LOG.error(msg);
        throw new UnsupportedOperationException();
    }

    /**
     * Skips up to the requested number of bytes by reading them one at a time.
     */
    @Override
    public final long skip(long n) throws IOException {
        // Reads through this.read one byte at a time, so skipping stops at the end of the data
        // block. The return value is the number of bytes actually skipped.
        long i = 0;
        while (i < n) {
            if (this.read() == -1) {
                LOG.getClass();
                break;
            }
            i++;
        }
        return i;
    }

    @Override
    public final int available() throws IOException {
        int available = super.available();
        long maxAvailable = dataLength - bytesRead;
        // Reports the smaller of the wrapped stream's count and the data bytes left, so it never
        // promises bytes past the data block.
        return available > maxAvailable ? (int) maxAvailable : available;
    }

    /**
     * Reads a value represented in a little endian format.
     *
     * @param in is the stream to read beyond
     * @param numBytes number of bytes to read
     * @return the value that has been read.
     * @throws IOException if an exception occurs reading from the stream
     * @throws IllegalArgumentException if numBytes is out of bounds
     */
    public static int readLittleEndian(BufferedInputStream in, int numBytes) throws IOException {
        if ((numBytes < 1) || (numBytes > 4)) {
            throw new IllegalArgumentException("numBytes must be in the range [1,4]");
        }
        int ret = 0;
        for (int i = 0; i < numBytes; i++) {
            int read = in.read();
            if (read == -1) {
                String msg = "Unexpected EOF while reading from stream";
                LOG.error(msg);
                throw new EOFException();
            }
            // Byte i lands at bit 8i, so the bytes 0x40 0x1F read as 0x1F40, which is 8000.
            ret |= ((read & 0xff) << (i * 8));
        }
        return ret;
    }

    public static int readIntLogged(BufferedInputStream in, String message)
            throws IOException {
        try {
            return readLittleEndian(in, 4);
        } catch (IOException e) {
            String logMessage = "Exception while attempting to " + message + ". " + e;
            LOG.error(logMessage);
            throw new IOException(io.sentry.android.core.r0.e("Exception while attempting to ", message, ". ", e.getMessage()));
        }
    }

    public static void expectValue(BufferedInputStream in, int numBytes, int expected, String message)
            throws IOException {
        try {
            int value = readLittleEndian(in, numBytes);
            if (value != expected) {
                throw new IOException("Unexpected value read from stream: expected " + expected + " got " + value);
            }
        } catch (IOException e) {
            String logMessage = message + " IOException while reading from stream. " + e;
            LOG.error(logMessage);
            throw new IOException(StringHelper.concat(message, "\n", e.getMessage()));
        }
    }

    public static void expectString(BufferedInputStream in, String string) throws IOException {
        for (int i = 0, charsLen = string.length(); i < charsLen; i++) {
            char ch = string.charAt(i);
            // Only the low byte of each character is compared, one stream byte per character.
            expectValue(in, 1, ch & 0xff, "Expected to read string '" + string + "', read " + ch + " at position " + i);
        }
    }

}
