package max;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Names of analytics parameters whose values identify the user or the operator's servers.
 * JsonMap.AnalyticsTarget transforms the String values of KEYS and EXTRA_KEYS; AnalyticsReporter
 * drops the parameters in names from its in-house records, which carry their own hashed "id".
 * The lists are worked out from the reported configuration (AnalyticsReporter2) - a guess.
 */
public final class ExcludedParams {
    // The user's own identifiers
    public static final Set<String> KEYS = new HashSet<>(Arrays.asList("User ID", "Number", "Number shown"));
    // Server addresses of the operator's configuration
    public static final Set<String> EXTRA_KEYS = new HashSet<>(Arrays.asList("Host", "Domain", "IM domain", "Outbound proxies", "Refresh URL"));
    public static final String[] names = {"User ID"};

    private ExcludedParams() {
    }
}
