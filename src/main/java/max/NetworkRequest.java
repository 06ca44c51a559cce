/*
 * Holds the url, method, headers, optional body and extras of one network request as an immutable
 * value. equals compares all five parts with Intrinsics.areEqual, hashCode combines them with
 * multiplier 31, and toString lists them.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkRequest {
    public final String url;
    public final String method;
    public final NetworkHeaders headers;
    /**
     * May be null; hashCode checks only the body for null and dereferences url, headers.headers
     * and extras.data directly.
     */
    public final ResultSource body;
    public final Extras extras;

    public NetworkRequest(String url, String method, NetworkHeaders headers, ResultSource body, Extras extras) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkRequest)) {
            return false;
        }
        NetworkRequest other = (NetworkRequest) o;
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(method, other.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(headers, other.headers)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(extras, other.extras)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each part is added and the sum multiplied by 31, except extras.data, which is added last
        // without a multiply.
        int hash = this.url.hashCode() * 31;
        hash = HashHelper.combine(this.method, hash, 31);
        hash = (hash + this.headers.headers.hashCode()) * 31;
        ResultSource bodyValue = this.body;
        hash = (hash + (bodyValue == null ? 0 : bodyValue.hashCode())) * 31;
        return extras.data.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "NetworkRequest(url=" + url + ", method=" + method + ", headers=" + headers + ", body=" + body + ", extras=" + extras + ")";
    }
}
