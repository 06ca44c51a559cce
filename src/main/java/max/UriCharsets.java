/*
 * Defines character-set matchers and a helper that builds a URISyntaxException from an input and a
 * cursor. A base set of '/', '#' and '?' is kept as is, and two other sets extend it by one
 * character each; a fourth constant matches only the closing bracket.
 */
package max;

import java.net.URISyntaxException;
import java.util.BitSet;

public final class UriCharsets {
    /** Matcher over '/', '#' and '?'. */
    public static final io.sentry.android.core.i PATH_CHARS;
    /** Matcher over the path characters plus '@'. */
    public static final io.sentry.android.core.i QUERY_CHARS;
    /**
     * A matcher for the right bracket, ']'
     */
    public static final SingleCharMatcher BRACKET_MATCHER;
    /** Matcher over the path characters plus ':'. */
    public static final io.sentry.android.core.i USERINFO_CHARS;

    public static URISyntaxException newUriSyntaxException(CharSequence input,
            TokenReader.Cursor cursor,
            String reason) {
        // The input is cut to cursor.limit characters and the error index is cursor.position, e.g.
        // input "ab cd" with limit 5 and position 2 reports "ab cd" at index 2.
        return new URISyntaxException(input.subSequence(0, cursor.limit).toString(), reason,
                cursor.position);
    }

    static {
        // 256 bits cover every single-byte character value.
        BitSet uriChars = new BitSet(256);
        BitSet userInfoChars = new BitSet(256);

        BitSet pathChars = new BitSet(256);
        pathChars.set('/');  // 0x2f
        pathChars.set('#');  // 0x23
        pathChars.set('?');  // 0x3F
        // BitSet.or copies only the bits present at that moment, so pathChars must be filled
        // before it is merged into the other sets.
        uriChars.or(pathChars);
        uriChars.set('@');  // 0x40

        userInfoChars.or(pathChars);
        userInfoChars.set(':');  //  0x3a

        PATH_CHARS = new io.sentry.android.core.i(pathChars, 14);
        QUERY_CHARS = new io.sentry.android.core.i(uriChars, 14);
        BRACKET_MATCHER = new SingleCharMatcher(']');
        USERINFO_CHARS = new io.sentry.android.core.i(userInfoChars, 14);


    }


}
