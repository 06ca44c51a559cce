/*
 * Abstract Moshi adapter base for collections that holds the adapter used for each element. Its
 * static factory chooses a list-backed or set-backed subclass from the requested raw type.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import com.squareup.moshi.Moshi;

public abstract class CollectionJsonAdapter<C extends Collection<T>, T> extends JsonAdapter<C> {
    public final JsonAdapter<T> elementAdapter;
    /**
     * Returns an adapter only for unannotated List, Collection or Set types, and both List and
     * Collection map to ListJsonAdapter. Any other type, or any qualifier annotation, yields null
     * so that Moshi falls through to its next factory.
     */
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
            Class rawType = TypeUtils.getRawType(type);
            if (set.isEmpty()) {
                if (rawType == List.class || rawType == Collection.class) {
                    JsonAdapter adapter = moshi.adapter(TypeUtils.elementType(type));
                    // nullSafe lets a JSON null read and write as a null collection instead of
                    // reaching the collection adapter.
                    return new ListJsonAdapter(adapter).nullSafe();
                }
                if (rawType == Set.class) {
                    JsonAdapter adapter = moshi.adapter(TypeUtils.elementType(type));
                    return new SetJsonAdapter(adapter).nullSafe();
                }
            }
            return null;
        }
    };

    public CollectionJsonAdapter(JsonAdapter jsonAdapter) {
        this.elementAdapter = jsonAdapter;
    }

    @Override
    public final String toString() {
        return this.elementAdapter + ".collection()";
    }
}
