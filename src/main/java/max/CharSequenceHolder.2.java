package max;

/**
 * Passes the sequence to CharSequenceBase and adds no behaviour of its own.
 */
public final class CharSequenceHolder extends CharSequenceBase {
    public CharSequenceHolder(CharSequence charSequence) {
        super(charSequence);
    }
}
