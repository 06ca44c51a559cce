package max;

import java.util.List;

/**
 * A host and the SSL public-key pins its certificates must match; with includeSubdomains the pins
 * also cover every subdomain of the host.
 */
public final class PinnedEndpoint {
    public final String host;
    public final List<String> pins;
    public final boolean includeSubdomains;

    public PinnedEndpoint(String host, List<String> pins, boolean includeSubdomains) {
        this.host = host;
        this.pins = pins;
        this.includeSubdomains = includeSubdomains;
    }

    public List<String> getPinnedKeys() {
        return pins;
    }

    @Override
    public String toString() {
        return "PinnedEndpoint(host=" + host + ", pins=" + pins + ", includeSubdomains=" + includeSubdomains + ")";
    }
}
