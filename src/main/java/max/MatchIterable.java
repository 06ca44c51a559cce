/*
 * Iterable over regex matches in one input; each call to iterator() creates a new MatchIterator
 * over the same matcher and text.
 */
package max;

import java.util.Iterator;

public final class MatchIterable implements Iterable<MatchResult> {
    public final CharSequence input;
    public final RegexMatcher matcher;

    public MatchIterable(RegexMatcher regexMatcher, CharSequence charSequence) {
        this.matcher = regexMatcher;
        this.input = charSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator<MatchResult> iterator() {
        return new MatchIterator(this.matcher, this.input);
    }
}
