/*
 * Resolution result that pairs the original request with the InetAddress it resolved to.
 */
package max;

import java.net.InetAddress;

public final class ResolvedHost extends ResolutionResult {
    public final InetAddress address;

    public ResolvedHost(ResolutionRequest request, InetAddress address) {
        super(request);
        this.address = address;
    }
}
