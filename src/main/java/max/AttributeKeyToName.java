package max;

import io.opentelemetry.api.common.AttributeKey;

import java.util.function.Function;

/**
 * A {@link Function} that takes an {@link AttributeKey} and returns its key.
 */
public final class AttributeKeyToName implements Function<AttributeKey<?>, String> {

    @Override
    public final String apply(final AttributeKey<?> attr) {
        // A null attribute throws NullPointerException.
        return attr.getKey();
    }
}
