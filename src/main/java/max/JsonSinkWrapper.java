/*
 * Okio sink that forwards raw bytes straight to the underlying sink of a Moshi JsonWriter, so a
 * value can be streamed into the JSON output. Closing the sink ends that value inside the writer.
 */
package max;

import com.squareup.moshi.JsonWriter;
import okio.Timeout;

public final class JsonSinkWrapper implements ByteSink {
    public final JsonWriter writer;

    public JsonSinkWrapper(JsonWriter jsonWriter) {
        this.writer = jsonWriter;
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
        JsonWriter jsonWriter = this.writer;
        // Closing is valid only in the one writer state that close expects; in any other state it
        // throws AssertionError.
        if (jsonWriter.peek() != 9) {
            throw new AssertionError();
        }
        int i = jsonWriter.depth;
        // Pops one nesting level and advances the path index of the enclosing level, so the
        // streamed value counts as one element of its parent.
        jsonWriter.depth = i - 1;
        int[] iArr = jsonWriter.pathIndices;
        int i2 = i - 2;
        iArr[i2] = iArr[i2] + 1;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        this.writer.sink.write(source, byteCount);
    }

    @Override
    public final void flush() {
        this.writer.sink.flush();
    }
}
