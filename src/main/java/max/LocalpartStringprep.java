/*
 * Prepares the local part of a JID by lowercasing it and rejecting any character from a small
 * forbidden set, while resource parts pass through unchanged. A static block builds that set once
 * as a sorted array so each check is a binary search, and installDefault publishes a shared
 * instance as the current stringprep configuration.
 */
package max;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Locale;

public final class LocalpartStringprep implements JidStringprep {
    public static final char[] forbiddenChars;
    public static LocalpartStringprep instance = null;

    @Override
    public String prepareResource(String input) {
        return input;
    }

    @Override
    public String prepareNode(String input) throws StringprepException {
        // Checking the lowercased form means the returned value is the one validated; for example
        // Bob@x becomes bob@x and then fails on '@'.
        String lowerCased = prepareCase(input);
        JidPart localpart = JidPart.localpart;
        char[] charArray = lowerCased.toCharArray();
        for (char c : charArray) {
            // binarySearch is only correct because forbiddenChars is sorted; a non-negative result
            // is the index of the matching character.
            int result = Arrays.binarySearch(forbiddenChars, c);
            if (result >= 0) {
                throw new StringprepException(localpart.capitalized + " must not contain '" + forbiddenChars[result] + "'");
            }
        }
        return lowerCased;
    }

    @Override
    public String prepareCase(String input) {
        Locale locale = Locale.US;
        String lowerCase = input.toLowerCase(locale);
        return lowerCase;
    }

    /**
     * Reuses the shared instance once it exists; each call still builds a fresh configuration and
     * replaces StringPrepConfig.current.
     */
    public static void installDefault() {
        if (instance == null) {
            instance = new LocalpartStringprep();
        }
        LocalpartStringprep stringprep = instance;
        if (stringprep == null) {
            throw new IllegalArgumentException("Argument 'defaultXmppStringprep' must not be null");
        }
        StringPrepConfig.StringPrepConfigBuilder builder = new StringPrepConfig.StringPrepConfigBuilder();
        builder.stringprep = stringprep;
        StringPrepConfig stringPrepConfig = new StringPrepConfig(builder);
        StringPrepConfig.current = stringPrepConfig;
    }

    static {
        char[] forbidden = new char[8];
        forbidden[0] = '\"';
        forbidden[1] = '&';
        forbidden[2] = '\'';
        forbidden[3] = '/';
        forbidden[4] = ':';
        forbidden[5] = '<';
        forbidden[6] = '>';
        forbidden[7] = '@';
        char[] whitespace = new char[1];
        whitespace[0] = ' ';
        Arrays.sort(forbidden);
        // Join both sets into one array so a single binary search covers them
        if (!forbidden.getClass().isArray() || !whitespace.getClass().isArray()) {
            throw new IllegalArgumentException();
        }
        int forbiddenLength = Array.getLength(forbidden);
        int whitespaceLength = Array.getLength(whitespace);
        Object combined = Array.newInstance(forbidden.getClass().getComponentType(), forbiddenLength + whitespaceLength);
        System.arraycopy(forbidden, 0, combined, 0, forbiddenLength);
        System.arraycopy(whitespace, 0, combined, forbiddenLength, whitespaceLength);
        forbiddenChars = (char[]) combined;
        // This final sort is required: the appended space (0x20) sorts before the double quote
        // (0x22), so left at index 8 it would break the binary search.
        Arrays.sort(forbiddenChars);
    }
}
