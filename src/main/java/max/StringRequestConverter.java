/*
 * Turns any object into a plain-text request body. String.valueOf renders the object, null
 * becoming "null", and the text is encoded with the charset that the media type declares. When the
 * media type lacks a charset, one is added by reparsing, and the default charset is used for
 * encoding.
 */
package max;

import java.nio.charset.Charset;

/**
 * Converter which uses String.valueOf() to turn the given object into a plain-text request body.
 */
public final class StringRequestConverter<T> implements Construct {
    public static final StringRequestConverter<Object> INSTANCE;
    public static final ContentType MEDIA_TYPE;

    static {
        INSTANCE = new StringRequestConverter<Object>();
        // Declares UTF-8, so convert normally takes the branch that uses the declared charset.
        MEDIA_TYPE = ContentType.Parser.parse("text/plain; charset=UTF-8");
    }

    public final Object convert(final Object value) {
        final String string = String.valueOf(value);
        Charset charset = CharsetConstants.DEFAULT_CHARSET;
        ContentType mediaType = StringRequestConverter.MEDIA_TYPE;
        if (mediaType != null) {
            final Charset declaredCharset = mediaType.charset(null);
            // Without a declared charset, "; charset=utf-8" is appended and the type reparsed. If
            // parsing fails, the body goes out with no media type, encoded in the default charset.
            if (declaredCharset == null) {
                final String withCharset = mediaType + "; charset=utf-8";
                mediaType = null;
                try {
                    mediaType = ContentType.Parser.parse(withCharset);
                }
                catch (IllegalArgumentException ignored) {
                    // The body is sent without a media type if it cannot be parsed
                }
            }
            else {
                charset = declaredCharset;
            }
        }
        final byte[] bytes = string.getBytes(charset);
        final int length = bytes.length;
        // Offset 0 with the full length always lies within the array.
        BoundsChecks.checkOffsetAndCount(bytes.length, 0, length);
        // The recorded length is the encoded byte count, not the character count.
        return new ByteArrayRequestBody(mediaType, length, bytes);
    }
}
