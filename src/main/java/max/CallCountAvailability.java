package max;

import kotlin.jvm.functions.Function1;

/**
 * Availability of an overlay action that depends only on the number of calls. Kind 3 is transfer,
 * which needs a second call; kind 5 is favourites and switch device, which need a single call.
 */
public final class CallCountAvailability implements Function1<Integer, RowState> {
    public final int kind;

    public CallCountAvailability(int kind) {
        this.kind = kind;
    }

    @Override
    public final RowState invoke(Integer calls) {
        boolean twoCalls = calls != null && calls > 1;
        if (kind == 3) {
            return twoCalls ? RowState.ENABLED : RowState.IN_ONE_CALL;
        }
        return twoCalls ? RowState.IN_TWO_CALLS : RowState.ENABLED;
    }
}
