package max;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the password change date as the server sends it and the app stores it: ISO 8601 with
 * milliseconds and a zone offset with a colon, e.g. 2024-03-01T09:30:00.000+01:00.
 */
public final class PasswordDateParser {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
    /** The form the change screen writes the date in, before it puts a colon into the offset (+0100). */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /** The date, or null when the text is empty or not in that form. */
    public Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }
}
