/*
 * Request body backed by an in-memory byte array. It reports a content type and length supplied by
 * the caller and writes the bytes to a sink.
 */
package max;

/**
 * 包装一个原始字节数组作为请求体。
 */
public final class ByteArrayRequestBody
    extends RequestBodyBase {
    
    public final ContentType contentType;
    public final int contentLength;
    public final byte[] content;
    
    public ByteArrayRequestBody(
        final ContentType t,
        final int contentLength,
        final byte[] content
    ) {
        super();
        this.contentType = t;
        // The length comes from the caller rather than from content.length. It is both the
        // advertised size and the byte count handed to writeRange.
        this.contentLength = contentLength;
        this.content = content;
    }
    
    
    @Override
    public final long contentLength() {
        return contentLength;
    }
    
    
    @Override
    public final ContentType contentType() {
        return contentType;
    }
    
    
    @Override
    public final void writeTo(DataSink sink) {
        sink.writeRange(contentLength, content);
    }
    
}
