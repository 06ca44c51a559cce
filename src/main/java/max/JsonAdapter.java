/*
 * Base for Moshi adapters. Subclasses implement read and write against streaming readers and
 * writers, and the final helpers convert whole strings through an in-memory okio Buffer. nullSafe
 * returns an adapter that is already a NullSafeJsonAdapter unchanged instead of wrapping it again.
 */
package max;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import okio.Buffer;

public abstract class JsonAdapter<T> {

    public interface Factory {
        JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi);
    }

    public abstract T read(JsonReader jsonReader);

    public abstract void write(JsonWriter jsonWriterState, T obj);

    public final NullSafeJsonAdapter nullSafe() {
        if (this instanceof NullSafeJsonAdapter) {
            return (NullSafeJsonAdapter) this;
        }
        return new NullSafeJsonAdapter<>(this);
    }

    public final String toJson(T obj) {
        Buffer buffer2 = new Buffer();
        try {
            // write() declares no checked exception; this keeps the IOException catch legal
            if (false) {
                throw (IOException) null;
            }
            write(JsonWriter.of(buffer2), obj);
        } catch (IOException e) {
            // Any IOException from writing into the buffer is rethrown as an AssertionError rather
            // than a checked exception.
            throw new AssertionError(e);
        }
        return buffer2.readUtf8();
    }

    public final T fromJson(String str) {
        Buffer buffer2 = new Buffer();
        buffer2.writeUtf8(str);
        JsonBufferReader jsonBufferReader = new JsonBufferReader(buffer2);
        T result = read(jsonBufferReader);
        // After one value is read, the document must be at its end, so leftover tokens raise
        // ParseException2. Adapters that are DefaultErrorHandler instances skip this check.
        if ((this instanceof DefaultErrorHandler) || jsonBufferReader.peek() == JsonReader.Token.END_DOCUMENT) {
            return result;
        }
        throw new ParseException2("JSON document was not fully consumed.");
    }
}
