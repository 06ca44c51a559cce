/*
 * A Moshi-style adapter that reads the next JSON value as its raw encoded bytes instead of a
 * parsed object, and writes such bytes back unchanged. Reading writes the value's opening text
 * into a buffer, based on the token the reader has already peeked, and marks that token consumed.
 * It then gives the buffer and the rest of the source to a BracketScanSource and drains it into
 * the returned ByteString. Writing copies the value's bytes into the writer's raw sink.
 */
package max;

import com.squareup.moshi.JsonReader;
import okio.Buffer;

public final class JsonValueAdapter extends JsonAdapter {
    @Override
    public final Object fromJson(JsonReader reader) {
        Utf8JsonReader jsonReader = (Utf8JsonReader) reader;
        int i = jsonReader.peeked;
        // Zero means no token has been peeked yet, so doPeek reads one.
        int peeked = i == 0 ? jsonReader.doPeek() : i;
        Buffer buffer = new Buffer();
        JsonValue2 state = BracketScanSource.END_STATE;
        int depth = 1;
        // Only the branches that start with '[' or '{' keep depth 1. Every branch in the peeked !=
        // 1 block, quoted strings included, sets depth to 0 at its end.
        if (peeked == 3) {
            buffer.writeUtf8Range("[", 0, 1);
            state = BracketScanSource.JSON_STATE;
        } else if (peeked != 1) {
            if (peeked == 9) {
                buffer.writeUtf8Range("\"", 0, 1);
                state = BracketScanSource.DOUBLE_QUOTED_STATE;
            } else if (peeked == 8) {
                buffer.writeUtf8Range("'", 0, 1);
                state = BracketScanSource.SINGLE_QUOTED_STATE;
            } else if (peeked == 17 || peeked == 16 || peeked == 10) {
                // nextString returns the literal text of the number or unquoted token, which is
                // written without quotes.
                buffer.writeUtf8(jsonReader.nextString());
            } else if (peeked == 5) {
                buffer.writeUtf8Range("true", 0, 4);
            } else if (peeked == 6) {
                buffer.writeUtf8Range("false", 0, 5);
            } else if (peeked == 7) {
                buffer.writeUtf8Range("null", 0, 4);
            } else if (peeked == 11) {
                // The string is already buffered in the reader, so it is written again through a
                // writer to get its quotes and escapes back.
                String name = jsonReader.nextString();
                try (Utf8JsonWriter jsonWriter = new Utf8JsonWriter(buffer)) {
                    jsonWriter.writeValue(name);
                }
            } else {
                // Any other token, such as a closing bracket or a name, cannot start a value.
                throw new ParseException2("Expected a value but was " + jsonReader.peek() + " at path " + jsonReader.getPath());
            }
            depth = 0;
        } else {
            buffer.writeUtf8Range("{", 0, 1);
            state = BracketScanSource.JSON_STATE;
        }
        // Counts the value in the current path index and clears peeked, so the reader does not
        // return the same token a second time.
        if (jsonReader.peeked != 0) {
            int[] pathIndices = jsonReader.pathIndices;
            int index = jsonReader.stackSize - 1;
            pathIndices[index] = pathIndices[index] + 1;
            jsonReader.peeked = 0;
        }
        jsonReader.valueSource = new BracketScanSource(jsonReader.source, buffer, state, depth);
        jsonReader.push(9);
        BracketScanSource bracketScanSource = jsonReader.valueSource;
        Buffer result = new Buffer();
        // Reads until the scan source is exhausted, so the result holds the buffered prefix plus
        // whatever the scanner copies from the underlying source.
        result.writeAll(bracketScanSource);
        return result.readByteString(result.size);
    }

    @Override
    public final void toJson(JsonWriterState jsonWriterState, Object value) {
        JsonValue2 jsonValue = (JsonValue2) value;
        // A null value is written as JSON null and nothing is copied.
        if (jsonValue == null) {
            jsonWriterState.value(null);
            return;
        }
        Buffer buffer = new Buffer();
        jsonValue.write(buffer, jsonValue.size());
        // Raw bytes cannot act as an object key, so writing in name position fails before the sink
        // is opened.
        if (jsonWriterState.promoteToName) {
            throw new IllegalStateException("BufferedSource cannot be used as a map key in JSON at path " + jsonWriterState.getPath());
        }
        // try-with-resources closes the value sink even if the copy fails.
        try (DataSink sink = jsonWriterState.valueSink()) {
            buffer.readAll(sink);
        }
    }
}
