package max;

/**
 * Text held as encoded bytes with a format code. byteLength is fixed from the array length when
 * the object is built.
 */
public abstract class EncodedText {
    public final int format;
    public final byte[] bytes;
    public final int byteLength;
    public String cachedText;
    public String label;

    public EncodedText(int nibGiven, byte[] bytes) {
        this.format = nibGiven;
        this.byteLength = bytes.length;
        // The array is kept, not copied, so later writes to it show through bytes.
        this.bytes = bytes;
    }

    /**
     * Creates text with the default format code 3.
     */
    public EncodedText(byte[] bytes) {
        TextFormat.Kind unknown = TextFormat.Kind.UNKNOWN;
        this.format = 3;
        this.byteLength = bytes.length;
        this.bytes = bytes;
    }

    /**
     * Builds the text that {@link #toString} caches.
     */
    public abstract CharSequence buildText();

    public abstract StringBuilder buildBuffer();

    public abstract TextFormat.Kind getFormat();

    /**
     * @return the built text; it is built on the first call and cached for later calls.
     */
    @Override
    public final String toString() {
        if (cachedText == null) {
            cachedText = buildText().toString();
            return cachedText;
        }
        return cachedText;
    }
}
