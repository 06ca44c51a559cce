/*
 * Presents a CharSequence as an Iterable of Character; each iterator() call builds a new
 * WrappedIterator over the held source.
 */
package max;

import java.util.Iterator;

public final class CharSequenceIterable implements TypedIterable<Character> {
    public final CharSequence source;

    public CharSequenceIterable(CharSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator<Character> iterator() {
        return new WrappedIterator(this.source);
    }
}
