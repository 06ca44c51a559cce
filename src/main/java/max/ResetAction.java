/*
 * Zero-argument producer that calls reset on its Resettable each time it is invoked, then returns
 * Unit.
 */
package max;

import kotlin.Unit;

public final class ResetAction extends LambdaBase implements Producer {
    public final Resettable resettable;

    public ResetAction(Resettable resettable_) {
        super(0);
        resettable = resettable_;
    }

    @Override
    public final Object invoke() {
        resettable.reset();
        return Unit.INSTANCE;
    }
}
