/*
 * Pairs a content type with a source: a() returns source.e(), b() the stored content type, and
 * c(sink) hands the source to sink.B0.
 */
package max;

public final class SizedRequestBody extends xn3 {
    public final ii2 contentType;
    public final mn source;

    public SizedRequestBody(ii2 contentType, mn source) {
        this.contentType = contentType;
        this.source = source;
    }

    @Override
    public final long a() {
        return this.source.e();
    }

    @Override
    public final ii2 b() {
        return this.contentType;
    }

    @Override
    public final void c(sl sink) {
        sink.B0(this.source);
    }
}
