package max;

import org.koin.core.parameter.ParametersHolderKt;

import com.cysadex.call.frontend.TwoStateButton;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

/**
 * One Producer type serves several bodies. $arity chooses which body runs and is not an argument
 * count.
 */
public final class LazySupplier implements Producer {
    public final int $arity;

    public LazySupplier(final int i) {
        this.$arity = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                return ParametersHolderKt.parametersOf("battery.txt", 250000L);
            // case 1 (sorted typed entries as key and type pairs) was dropped: a copy of library code
            // that no caller builds.
            case 2:
                return Boolean.TRUE;
            // Any other value, including a negative one, reads TwoStateButton.STATE_SET, which
            // initialises that class if needed, and then returns Unit.
            default:
                {
                    int[] stateSet = TwoStateButton.STATE_SET;
                    return Unit.INSTANCE;
                }
        }
    }
}
