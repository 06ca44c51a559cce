/*
 * Builds iterables from others: a flattening wrapper over an iterable, a generator driven by a
 * Producer, and a seeded generator that is empty for a null seed.
 */
package max;

import kotlin.jvm.functions.Function1;

public class FlowAdapters extends SettingsUtils {
    public static final FlatteningIterable asSharedFlow(TypedIterable typedIterable) {
        MultiMapper iteratorMapper = new MultiMapper(10);
        // An existing TransformingIterable is unwrapped, so its source and transformer feed the
        // flattening directly instead of being nested.
        if (typedIterable instanceof TransformingIterable) {
            TransformingIterable transforming = (TransformingIterable) typedIterable;
            return new FlatteningIterable<>(transforming.source, transforming.transformer, iteratorMapper);
        }
        return new FlatteningIterable<>(typedIterable, new IndexedLambda(7), iteratorMapper);
    }

    public static <T> TypedIterable<T> fromSupplier(Producer<? extends T> producer) {
        // The producer serves as the generator's seed source and is also passed into the next-step
        // DispatchLambda; OnceIterable wraps the result.
        GeneratorIterable generator = new GeneratorIterable<>(producer, new DispatchLambda(producer, 10));
        return new OnceIterable<>(generator);
    }

    public static TypedIterable singleOrEmpty(Function1 nextFunction, Object seed) {
        // A null seed gives the shared empty iterable without ever calling nextFunction.
        if (seed == null) {
            return EmptyIterable.INSTANCE;
        }
        return new GeneratorIterable<>(new ActivityAction(seed, 9), nextFunction);
    }
}
