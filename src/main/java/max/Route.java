/*
 * Value object for one connection route: an OkHttp address, a proxy and a resolved socket address.
 */
package max;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final okhttp3.Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(okhttp3.Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Route)) {
            return false;
        }
        Route route = (Route) obj;
        // Two routes are equal only when all three parts compare equal through
        // StringUtils2.areEqual.
        if (!StringUtils2.areEqual(route.address, this.address) || !StringUtils2.areEqual(route.proxy, this.proxy) || !StringUtils2.areEqual(route.socketAddress, this.socketAddress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 17/31 scheme, since 17*31 = 527 is added to the address hash before proxy and
        // socket address are folded in; all three fields must be non-null.
        return ((((this.address.hashCode() + 527) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    @Override
    public final String toString() {
        // Only the socket address appears in the text.
        return "Route{" + this.socketAddress + "}";
    }
}
