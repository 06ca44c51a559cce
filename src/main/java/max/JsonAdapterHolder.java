/*
 * Moshi JsonAdapter base whose shared factory declines every type by returning null, so Moshi
 * moves on to its other factories.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import com.squareup.moshi.Moshi;

public abstract class JsonAdapterHolder<T> extends JsonAdapter<T> {

    /**
     * Factory that never supplies an adapter.
     */
    public static final Factory NULL_ADAPTER_FACTORY = new Factory() {
        @Override public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
                Moshi moshi) {
            return null;
        }
    };
}
