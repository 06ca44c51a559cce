/*
 * Static checks and formatting for contact addresses. A regex split into local part, domain and
 * resource decides e-mail shape. A digits check with a native-only filter decides phone numbers.
 * Roster display names are joined into one string.
 */
package max;

import com.cysadex.call.frontend.CallHelper;
import com.cysadex.global.App;
import com.cysadex.im.JidRosterEntry;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class ContactAddressUtils {
    /**
     * Group 1 is an optional part before @, group 2 the required part after it, and group 3 an
     * optional part after /. Only group 3 may contain /, and no part may contain @, <, > or
     * quotes.
     */
    public static final Pattern addressPattern = Pattern.compile("^(?:([^@/<>'\"]+)@)?([^@/<>'\"]+)(?:/([^<>'\"]*))?$");

    /**
     * Returns aDefault for a null or empty list and the only entry's displayName for one entry.
     * Otherwise all display names are joined by ", ", so entries A and B give "A, B".
     */
    public static final String formatAddresses(String aDefault, List<JidRosterEntry> aList) {
        if (aList != null) {
            if (aList.size() == 1) {
                aDefault = aList.get(0).displayName;
            } else if (aList.size() > 1) {
                final StringBuilder sb = new StringBuilder();
                for (final JidRosterEntry jidRosterEntry : aList) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(jidRosterEntry.displayName);
                }
                aDefault = sb.toString();
            }
        }
        return aDefault;
    }

    public static final boolean isEmailAddress(String s) {
        final Matcher matcher = ContactAddressUtils.addressPattern.matcher(s);
        if (matcher.matches()) {
            final String group = matcher.group(1);
            final String group2 = matcher.group(2);
            final String group3 = matcher.group(3);
            if (group != null && group2 != null && group3 == null && !StringsKt.contains(s, " ", false)) {
                Logger3 logger = App.logger;
                if (StringsKt.contains(group2, ".", false) && group.length() < 1024 && group2.length() < 1024) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean isNotEmail(String channels) {
        return !StringsKt.contains(channels, "@", false);
    }

    /**
     * True for an optional leading + followed only by digits, unless the native number filter
     * marks the input native-only; null and "" give false.
     */
    public static final boolean isPhoneNumber(String input) {
        boolean matches;
        if (input != null && input.length() != 0) {
            matches = Pattern.compile("[+]?[0-9]+").matcher(input).matches();
            if (matches && !CallHelper.nativeNumberFilter.isNativeOnlyNumber(input)) {
                matches = true;
            }
            else {
                matches = false;
            }
        }
        else {
            matches = false;
        }
        return matches;
    }

    public static final boolean isSmsAddress(final String input) {
        return StringsKt.contains(input, "@sms.", false);
    }
}
