/*
 * One Function1 class with two behaviours, chosen by the constructor used. Variant 0 holds an
 * ActionSource and a list, and variant 1 holds two type strings for a method-signature builder.
 * invoke switches on variant and casts its argument to the type that branch expects.
 */
package max;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredAction2 implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DeferredAction2(ActionSource actionSource, List list, ImmutableKeyedArrayMap immutableKeyedArrayMap, boolean z) {
        this.variant = 0;
        this.first = actionSource;
        this.second = list;
    }

    public DeferredAction2(String str, String str2) {
        this.variant = 1;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ActionSource actionSource = (ActionSource) this.first;
                ShieldUiCache shieldUiCache = (ShieldUiCache) obj;
                if (actionSource.getValue() != null) {
                    shieldUiCache.getClass();
                }
                return null;
            // Every variant other than 0 takes this path, and the two-string constructor is what
            // selects it.
            default:
                String vlan = (String) this.first;
                String vname = (String) this.second;
                SignatureBuilder.ClassScope.MethodScope methodBuilder = (SignatureBuilder.ClassScope.MethodScope) obj;
                ParamValue[] returnValues = new ParamValue[2];
                ParamValue[] paramValueArr = new ParamValue[1];
                // The parameter qualifier is both the argument's only qualifier and the return
                // type's second one. For example, the builder gets addParameter(first,
                // [PARAMETER]) and then setReturnType(second, [RETURN, PARAMETER]).
                ParamValue paramValue = paramValueArr[0] = ParamConstants.PARAMETER_QUALIFIER;
                methodBuilder.addParameter(vlan, paramValueArr);
                returnValues[0] = ParamConstants.RETURN_QUALIFIER;
                returnValues[1] = paramValue;
                methodBuilder.setReturnType(vname, returnValues);
                return Unit.INSTANCE;
        }
    }
}
