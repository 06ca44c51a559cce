/*
 * Callback that declares a method signature: invoke casts its argument to a MethodScope and, by
 * caseIndex, adds parameters and sets the return type under the stored key. Cases 0 and default
 * set a single-VALUE return type, cases 1 and 2 add two single-VALUE parameters and then set the
 * VALUES return type, and case 3 sets a two-VALUE return type. Every case returns Unit.INSTANCE.
 */
package max;

import kotlin.Unit;

public final class SpannedAction implements Callback4 {

    public final String key;
    /**
     * Picks the signature shape in invoke; any value other than 0 to 3 falls to the default, which
     * matches case 0.
     */
    public final int caseIndex;

    /**
     * The index comes after the key here, and is stored as caseIndex.
     */
    public SpannedAction(String key, int index) {
        caseIndex = index;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object o) {
        DescriptorRegistry.MethodDeclarer.MethodScope scope =
                (DescriptorRegistry.MethodDeclarer.MethodScope) o;
        switch (caseIndex) {
            case 0: {
                final ParamValue[] params = new ParamValue[1];
                params[0] = ParamConstants.VALUE;
                scope.setReturnType(this.key, params);
                return Unit.INSTANCE;
            }
            // Cases 1 and 2 run identical steps.
            case 1: {
                final ParamValue[] params = new ParamValue[1];
                final ParamValue[] params2 = new ParamValue[1];
                params2[0] = ParamConstants.VALUE;
                params[0] = ParamConstants.VALUE;
                String key = this.key;
                // Each parameter gets its own one-element array, added in order before the return
                // type is set.
                scope.addParameter(key, params);
                scope.addParameter(key, params2);
                final ParamValue[] lookup = ParamConstants.VALUES;
                scope.setReturnType(key, lookup);
                return Unit.INSTANCE;
            }
            case 2: {
                final ParamValue[] params = new ParamValue[1];
                final ParamValue[] params2 = new ParamValue[1];
                params2[0] = ParamConstants.VALUE;
                params[0] = ParamConstants.VALUE;
                String key = this.key;
                scope.addParameter(key, params);
                scope.addParameter(key, params2);
                final ParamValue[] lookup = ParamConstants.VALUES;
                scope.setReturnType(key, lookup);
                return Unit.INSTANCE;
            }
            case 3: {
                final ParamValue[] params = new ParamValue[2];
                params[0] = ParamConstants.VALUE;
                // Both return type entries hold the same VALUE constant.
                params[1] = params[0];
                scope.setReturnType(this.key, params);
                return Unit.INSTANCE;
            }
            default:{
                final ParamValue[] params = new ParamValue[1];
                params[0] = ParamConstants.VALUE;
                scope.setReturnType(this.key, params);
                return Unit.INSTANCE;
            }
        }
    }
}
