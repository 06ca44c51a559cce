/*
 * Checks whether a string is a syntactically valid email address using Android's EMAIL_ADDRESS
 * pattern.
 */
package max;

import android.util.Patterns;
import kotlin.text.StringsKt;

public final class EmailValidator {

    public static final Logger3 LOGGER = new Logger3(EmailValidator.class);
    public static final EmailValidator INSTANCE = new EmailValidator();

    public static boolean isValidEmail(String str) {
        boolean z = false;
        // Null or empty input is false without matching; otherwise surrounding whitespace is
        // trimmed first, so a blank string fails.
        if (!(str == null || str.length() == 0)){
            String email = StringsKt.trim(str).toString();
            z = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        Logger3 logger = LOGGER;
        io.sentry.util.o.j(LogRedactor.INSTANCE, str, logger);
        return z;
    }
}
