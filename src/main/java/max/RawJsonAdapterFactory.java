/*
 * Moshi adapter factory that returns the shared delegate adapter only for RawJsonValue types
 * annotated with RawJson alone; any other type or annotation set gets null, which makes Moshi move
 * on to its next factory.
 */
package max;

import com.cysadex.network.RawJson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class RawJsonAdapterFactory implements JsonAdapter.Factory {
    public final JsonValueAdapter delegate;

    public RawJsonAdapterFactory(JsonValueAdapter jsonValueAdapter) {
        this.delegate = jsonValueAdapter;
    }

    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
        // Only handle the raw value type when it carries exactly the @RawJson annotation
        if (Types.equals(RawJsonValue.class, type) && set.size() == 1 && !set.isEmpty()) {
            // With exactly one annotation present, this checks that the single entry is RawJson.
            for (Annotation annotation : set) {
                if (annotation.annotationType() == RawJson.class) {
                    return this.delegate;
                }
            }
        }
        return null;
    }
}
