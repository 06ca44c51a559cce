package max;

import java.io.Closeable;
import java.io.IOException;

/**
 * Writes mono 16-bit PCM at 8000 Hz as a WAV file: the 44-byte header for count samples first,
 * then the samples as they come. position and size are in bytes, size being the whole file.
 */
public final class PcmOutput implements Closeable {
    public final StreamOptions options;
    public long position;
    public final long size;

    public PcmOutput(StreamOptions options, int count) throws IOException {
        this.options = options;
        long dataSize = 2L * count;
        this.size = 44L + dataSize;
        byte[] header = new byte[44];
        putString(header, 0, "RIFF");
        putInt(header, 4, (int) (36L + dataSize));
        putString(header, 8, "WAVE");
        putString(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, 1);
        putInt(header, 24, 8000);
        putInt(header, 28, 16000);
        putShort(header, 32, 2);
        putShort(header, 34, 16);
        putString(header, 36, "data");
        putInt(header, 40, (int) dataSize);
        options.file.write(header);
        this.position = header.length;
    }

    /** Writes the first n samples, each as a little-endian 16-bit value. */
    public final void write(int[] samples, int n) throws IOException {
        byte[] bytes = new byte[2 * n];
        for (int i = 0; i < n; i++) {
            putShort(bytes, 2 * i, samples[i]);
        }
        options.file.write(bytes);
        position += bytes.length;
    }

    @Override
    public final void close() throws IOException {
        options.close();
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v);
        putShort(b, at + 2, v >> 16);
    }
}
