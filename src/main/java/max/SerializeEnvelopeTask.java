/*
 * A Callable that serializes one envelope with the given StreamCodec into a byte array, encoding
 * text in StringSources.CHARSET. call returns the bytes, and an IOException from writing goes to
 * the caller. Both streams are closed by try-with-resources whether or not writing succeeds.
 */
package max;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class SerializeEnvelopeTask implements Callable {
    public final StreamCodec serializer;
    /**
     * Envelope captured at construction and serialized again on each call.
     */
    public final io.sentry.y envelope;

    public SerializeEnvelopeTask(StreamCodec streamCodec, io.sentry.y envelope) {
        this.serializer = streamCodec;
        this.envelope = envelope;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        StreamCodec streamCodec = this.serializer;
        io.sentry.y envelope = this.envelope;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, StringSources.CHARSET))) {
            streamCodec.writeValue(envelope, bufferedWriter);
            return byteArrayOutputStream.toByteArray();
        }
    }
}
