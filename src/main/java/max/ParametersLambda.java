package max;

import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * The Koin parameters a component passes when it resolves a helper that is built around it: the
 * component itself. kind tells the merged lambdas apart; each of them hands over its owner.
 */
public final class ParametersLambda implements Function0<ParametersHolder> {
    public final Object owner;
    public final int kind;

    public ParametersLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final ParametersHolder invoke() {
        return ParametersHolderKt.parametersOf(owner);
    }
}
