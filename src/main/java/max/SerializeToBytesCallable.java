/*
 * Callable that serializes one payload with the given StreamCodec into a byte array, using the
 * default charset, so the work can be handed to an executor. The writer wraps the byte stream, and
 * try-with-resources closes the writer before the stream.
 */
package max;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class SerializeToBytesCallable implements Callable {
    public final io.sentry.n payload;
    public final StreamCodec serializer;

    public SerializeToBytesCallable(StreamCodec serializer, io.sentry.n payload) {
        this.serializer = serializer;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        final StreamCodec serializer = this.serializer;
        final io.sentry.n eventSerializable = this.payload;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, StringSources.DEFAULT_CHARSET))) {
            // Any IOException from the codec propagates to whoever runs the callable.
            serializer.writeValue(eventSerializable, bufferedWriter);
            return byteArrayOutputStream.toByteArray();
        }
    }
}
