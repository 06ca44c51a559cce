package max;

import kotlin.jvm.functions.Function2;

/**
 * Availability of an overlay action from the number of calls and the party's number. Kind 2 is
 * CRM search, which needs a single call with a number.
 */
public final class ArgCounter implements Function2<Integer, String, Object> {
    public final int kind;

    public ArgCounter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Integer calls, String number) {
        if (calls != null && calls > 1) {
            return RowState.IN_TWO_CALLS;
        }
        if (number == null || number.isEmpty()) {
            return RowState.NO_NUMBER;
        }
        return RowState.ENABLED;
    }
}
