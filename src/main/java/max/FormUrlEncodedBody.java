/*
 * Percent-encodes each name and value as FormBuilder.add receives them, then freezes both lists
 * into immutable lists. writeBody serves two callers: writeTo streams the name=value pairs joined
 * by & into the sink, and contentLength writes the same bytes into a scratch buffer only to count
 * them.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import okhttp3.HttpUrl;
import okio.Buffer;
import okhttp3.internal.Util;

/**
 * An {@link RequestBodyBase} for HTTP requests that carry forms. Names and values are
 * encoded when they are added.
 */
public final class FormUrlEncodedBody extends RequestBodyBase {
    public static final MediaType FORM_CONTENT_TYPE;

    public static final class FormBuilder {
        /**
         * Names and values are kept in parallel lists, and index i of each forms one pair.
         */
        public final ArrayList names;
        public final ArrayList values;

        public FormBuilder(int initialCapacity) {
            this.names = new ArrayList();
            this.values = new ArrayList();
        }

        public final void add(String name, String value) {
            // The listed characters are escaped, and values use the same encode set, so names and
            // values follow one rule.
            this.names.add(HttpUrl.Companion.canonicalize(0, 0, 91, name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
            this.values.add(HttpUrl.Companion.canonicalize(0, 0, 91, value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
        }

        public final FormUrlEncodedBody build() {
            return new FormUrlEncodedBody(this.names, this.values);
        }
    }

    public final List<String> names;

    public final List<String> values;

    @Override
    public final long contentLength() {
        return writeBody(null, true);
    }

    @Override
    public MediaType contentType() {
        return FORM_CONTENT_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        writeBody(sink, false);
    }

    public FormUrlEncodedBody(ArrayList encodedNames, ArrayList encodedValues) {
        this.names = Util.toImmutableList(encodedNames);
        this.values = Util.toImmutableList(encodedValues);
    }

    /**
     * With countBytes true the sink is not used and may be null; names [a, b] with values [1, 2]
     * write a=1&b=2, so 7 is returned.
     */
    public final long writeBody(BufferedSink sink, boolean countBytes) {
        Buffer buffer2;
        if (countBytes) {
            buffer2 = new Buffer();
        } else {
            // When streaming, bytes go straight into the sink's own buffer.
            buffer2 = sink.buffer2();
        }
        int size = this.names.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                // 38 is '&', written only between pairs, so an empty form writes nothing and has
                // length 0.
                buffer2.writeByte(38);
            }
            buffer2.writeUtf8(this.names.get(i));
            // 61 is '='.
            buffer2.writeByte(61);
            buffer2.writeUtf8(this.values.get(i));
        }
        if (countBytes) {
            long byteCount = buffer2.size;
            // The scratch buffer is cleared after measuring; when streaming, 0 is returned and the
            // bytes stay in the sink's buffer.
            buffer2.clear();
            return byteCount;
        }
        return 0L;
    }

    static {
        Pattern pattern = MediaType.TYPE_PATTERN;
        // One media type shared by every instance.
        FORM_CONTENT_TYPE = MediaType.Companion.parse("application/x-www-form-urlencoded");
    }
}
