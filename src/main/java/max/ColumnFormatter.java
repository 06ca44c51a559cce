package max;

import kotlin.jvm.functions.Function1;

/**
 * Formats a column name for the select list of a call_list query: "datetime" becomes
 * "call_list.datetime". The variant is the one callers construct it with (2).
 */
public final class ColumnFormatter implements Function1 {
    public final int variant;

    public ColumnFormatter(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object column) {
        return "call_list.".concat((String) column);
    }
}
