/*
 * Picks the proxies to try for an address. It builds the proxy list once at construction and
 * tracks how far through it the caller has got, plus a list of failed routes. Selection holds one
 * batch of routes with its own cursor.
 */
package max;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import okhttp3.HttpUrl;

public final class ProxySelector {
    public final Address address;
    public final cc dns;
    public final t11 routeDatabase;
    public List<? extends Proxy> proxies;
    public Object addresses;
    public int nextProxyIndex;
    public final ArrayList failedRoutes;

    public ProxySelector(Address address, cc configurableDispatcher, so cancelable, t11 emptyMarker) {
        this.address = address;
        this.dns = configurableDispatcher;
        this.routeDatabase = emptyMarker;
        this.addresses = this.proxies = EmptyList.INSTANCE;
        this.failedRoutes = new ArrayList<>();
        HttpUrl url = address.url;
        URI uri = url.toUri();
        // A URI without a host skips the address's proxy selector, and the list is built from
        // Proxy.NO_PROXY alone.
        if (uri.getHost() == null) {
            this.proxies = ro4.k(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> list = address.proxySelector.select(uri);
            // A null or empty answer from the selector also gets the NO_PROXY fallback.
            if (list == null || list.isEmpty()) {
                this.proxies = ro4.k(new Proxy[]{Proxy.NO_PROXY});
            } else {
                this.proxies = ro4.w(list);
            }
        }
        this.nextProxyIndex = 0;
    }

    public final boolean hasNext() {
        // Stays true after the proxies run out while any failed route is still recorded.
        return this.nextProxyIndex < this.proxies.size() || !this.failedRoutes.isEmpty();
    }

    public static final class Selection {
        public int nextRouteIndex;
        public final ArrayList routes;

        public Selection(ArrayList routes) {
            this.routes = routes;
        }

        public final boolean hasNext() {
            return this.nextRouteIndex < this.routes.size();
        }
    }
}
