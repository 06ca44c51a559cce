/*
 * Produces Koin parameters holding the label and then the count boxed as a Long, built fresh on
 * each invoke.
 */
package max;

import org.koin.core.parameter.ParametersHolderKt;

public final class LazyPairSupplier implements Producer {

    public final String label;

    public final long count;

    public LazyPairSupplier(String label, long count) {
        super();
        this.label = label;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.label, Long.valueOf(this.count));
    }
}
