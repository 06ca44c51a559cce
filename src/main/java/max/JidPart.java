package max;

import java.util.Locale;

public enum JidPart {

    /**
     * The localpart of a JID, i.e. {@code alice} in {@code alice@example.com/desktop}.
     */
    localpart,

    /**
     * The domain part of a JID, i.e. {@code example.com} in {@code alice@example.com/desktop}.
     */
    domainpart,

    /**
     * The resource part of a JID, i.e. {@code desktop} in {@code alice@example.com/desktop}.
     */
    resourcepart;

    public final String capitalized;

    JidPart() {
        String name = name();
        // Locale.US keeps the case change the same on every device locale; e.g. localpart becomes
        // Localpart.
        this.capitalized = name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }
}
