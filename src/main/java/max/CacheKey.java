/*
 * Immutable lookup key built from an API, its options and a tag. The hash is computed once in the
 * constructor from all three values, and equals compares the same three values.
 */
package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.Api;

public final class CacheKey<O extends Api.ApiOptions> {

    public final Api client;
    public final Api.ApiOptions kind;
    public final String tag;
    public final int hash;

    public CacheKey(Api client, Api.ApiOptions kind, String tag) {
        this.client = client;
        this.kind = kind;
        this.tag = tag;

        // Arrays.hashCode accepts null entries, so any of the three values may be null. The stored
        // hash reflects the values as they hashed at construction.
        Object[] data = { client, kind, tag };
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
        CacheKey cast = (CacheKey) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matches the null-tolerant hash.
        return Intrinsics.areEqual(this.client, cast.client) &&
                Intrinsics.areEqual(this.kind, cast.kind) &&
                Intrinsics.areEqual(this.tag, cast.tag);

    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
