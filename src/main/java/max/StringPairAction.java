/*
 * A callback that fills in one method signature on a MethodScope. It adds a one-entry parameter
 * list under firstKey and a three-entry list under secondKey, then sets a one-entry return type
 * under firstKey. Every entry is the same DEFAULT_PARAM value.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringPairAction implements Function1 {
    public final String firstKey;
    public final String secondKey;

    public StringPairAction(String firstKey, String secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public final Object invoke(Object obj) {
        SignatureTable.ClassScope.MethodScope scope = (SignatureTable.ClassScope.MethodScope) obj;
        ParamValue[] returnParams = new ParamValue[1];
        ParamValue[] secondParams = new ParamValue[3];
        ParamValue[] firstParams = new ParamValue[1];
        ParamValue param = LogRedactorParams.DEFAULT_PARAM;
        firstParams[0] = param;
        secondParams[0] = param;
        secondParams[1] = param;
        secondParams[2] = param;
        String firstKey = this.firstKey;
        scope.addParameter(firstKey, firstParams);
        returnParams[0] = param;
        scope.addParameter(this.secondKey, secondParams);
        // The return type is keyed by firstKey, not secondKey, and it is set only after both
        // parameter lists are added.
        scope.setReturnType(firstKey, returnParams);
        return Unit.INSTANCE;
    }
}
