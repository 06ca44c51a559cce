/*
 * Configures a method scope according to mode. Mode 0 sets a return type with the default value
 * and mode 1 with the alternate value. Any other mode adds a parameter named name carrying two
 * default values. Every branch returns Unit.
 */
package max;

import kotlin.Unit;

public final class ScopedRequest implements Callback4 {
    public final int mode;

    public final String name;

    @Override
    public final Object invoke(Object p) {
        // The argument must be a MethodScope, or the cast throws ClassCastException.
        DescriptorRegistry.MethodDeclarer.MethodScope method = (DescriptorRegistry.MethodDeclarer.MethodScope) p;

        switch(this.mode) {
            case 0: {
                ParamValue[] bounds = new ParamValue[1];
                bounds[0] = ParamConstants.DEFAULT_VALUE;

                method.setReturnType(this.name, bounds);
                return Unit.INSTANCE;
            } 

            case 1: {
                ParamValue[] bounds = new ParamValue[1];
                bounds[0] = ParamConstants.ALTERNATE_VALUE;

                method.setReturnType(this.name, bounds);
                return Unit.INSTANCE;
            }

            // Every mode other than 0 and 1 reaches this branch; for example, 2 and -1 both add a
            // parameter.
            default: {
                ParamValue[] arr = new ParamValue[2];
                // Both slots hold the same DEFAULT_VALUE reference.
                arr[1] = arr[0] = ParamConstants.DEFAULT_VALUE;

                method.addParameter(this.name, arr);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The arguments come name first, then mode.
     */
    public ScopedRequest(String name, int mode) {
        this.mode = mode;
        this.name = name;
    }
}
