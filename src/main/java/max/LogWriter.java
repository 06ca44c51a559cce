/*
 * Writer that turns characters into debug log lines under the FragmentManager tag. Characters
 * collect in a buffer, and each newline sends the buffered text as one Log.d call, dropping the
 * newline itself. flush and close send any partial line.
 */
package max;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag = "FragmentManager";

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    public final void flushLine() {
        StringBuilder sb = this.buffer;
        // An empty buffer sends nothing, so consecutive newlines or a flush right after a newline
        // create no blank log entries.
        if (sb.length() > 0) {
            Log.d(this.tag, sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer
    public final void write(char[] chars, int offset, int count) {
        for (int index = 0; index < count; index++) {
            char c = chars[offset + index];
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
