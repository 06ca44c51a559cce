/*
 * Wraps a map from header name to its list of values. It provides value equality and a
 * content-type lookup.
 */
package max;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

/**
 * Represents headers for a request or response.
 *
 * A single name can have multiple values.
 */
public final class NetworkHeaders {

    /**
     * Built from a fresh Builder whose map is empty, so EMPTY holds no headers.
     */
    public static final NetworkHeaders EMPTY;

    public final Map<String, List<String>> headers;

    static {
        Builder builder = new Builder();
        EMPTY = new NetworkHeaders(kotlin.collections.MapsKt.toMap(builder.map));
    }

    public NetworkHeaders(Map headers) {
        this.headers = headers;
    }

    public NetworkHeaders() {
        throw null;
    }

    public final String getContentType() {
        // The key is lowercased with Locale.ROOT, so the lookup only finds entries stored under
        // lowercase names.
        String key = "Content-Type".toLowerCase(Locale.ROOT);
        List<String> values = headers.get(key);
        if (values != null) {
            // Returns the first value for the name, or null when the name is absent or its list is
            // empty.
            return kotlin.collections.CollectionsKt.firstOrNull(values);
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkHeaders)) {
            return false;
        }
        NetworkHeaders other = (NetworkHeaders) o;
        return Intrinsics.areEqual(headers, other.headers);
    }

    @Override
    public final int hashCode() {
        return headers.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkHeaders(data=" + headers + ")";
    }

    public static final class Builder {

        public final LinkedHashMap map = new LinkedHashMap<>();
    }
}
