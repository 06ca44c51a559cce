/*
 * Encoded text whose buffer and text are both freshly decoded from its bytes by TextCodec on each
 * call; it always reports its format as UNKNOWN.
 */
package max;

public final class ErrorText extends EncodedText {
    @Override
    public final StringBuilder buildBuffer() {
        return TextCodec.decode(this.bytes);
    }

    @Override
    public final CharSequence buildText() {
        return TextCodec.decode(this.bytes);
    }

    @Override
    public final TextFormat.Kind getFormat() {
        return TextFormat.Kind.UNKNOWN;
    }

    public ErrorText(int i, byte[] bArr) {
        super(i, bArr);
    }
}
