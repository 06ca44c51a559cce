package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CacheKey<O extends ApiClient.Options> {

    public final ApiClient client;
    public final ApiClient.Options kind;
    public final String tag;
    /**
     * Computed once at construction from the same three fields equals compares, so equal keys
     * always share a hash.
     */
    public final int hash;

    public CacheKey(ApiClient client, ApiClient.Options kind, String tag) {
        this.client = client;
        this.kind = kind;
        this.tag = tag;

        Object[] data = { client, kind, tag };
        // Null fields are allowed; Arrays.hashCode counts a null element as 0.
        this.hash = Arrays.hashCode(data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        // The type parameter O is not compared; keys differing only in O are equal.
        CacheKey cast = (CacheKey) obj;
        return Intrinsics.areEqual(this.client, cast.client) &&
                Intrinsics.areEqual(this.kind, cast.kind) &&
                Intrinsics.areEqual(this.tag, cast.tag);

    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
