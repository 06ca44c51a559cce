package max;

import java.util.Arrays;
import java.util.List;

/**
 * The elements of the problem report's info.xml whose values identify the user: their values are
 * redacted before the report is sent.
 */
public final class SensitiveTags {
    public static final List<String> TAGS = Arrays.asList("username", "ip");

    private SensitiveTags() {
    }
}
