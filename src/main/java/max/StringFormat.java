/*
 * Builds messages from a %s template without failing on an argument whose toString throws an
 * Exception.
 */
package max;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormat {
    /**
     * Replaces each "%s" in the template with the next argument; arguments left over
     * are appended in square brackets.
     */
    public static String format(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // Arguments are converted to strings in place, so an array passed directly as the
            // varargs ends up holding strings.
            args[i] = lenientToString(args[i]);
        }

        // piece together the template with the arguments
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // For example, format("a%sb%s", 1, 2, 3) fills both placeholders, finds no third one,
        // appends the empty tail and gives "a1b2 [3]". Placeholders beyond the arguments stay as a
        // literal %s.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    private static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        // Only Exception is caught, so an Error from toString still propagates.
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior - see Object.toString()
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            e);
            // The fallback text looks like <ClassName@hex threw ExceptionClass>, written after a
            // WARNING log under the Strings logger name.
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }
}
