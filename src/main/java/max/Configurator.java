/*
 * Function1 that configures a method descriptor scope according to mode. It either adds a
 * parameter entry named by key with one, two or three DEFAULT values, or sets the return type
 * instead. Modes 0 and 3 do exactly the same thing, and any mode above 3, or negative, sets the
 * return type.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class Configurator implements Function1 {
    public final int mode;
    public final String key;
    public Configurator(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.mode) {
            case 0:
                return addSingleParameter((ClassDescriptorBuilder.ClassScope.FunctionScope) scope);
            case 1:
                return addThreeParameters((ClassDescriptorBuilder.ClassScope.FunctionScope) scope);
            case 2:
                return addTwoParametersReturningBoolean((ClassDescriptorBuilder.ClassScope.FunctionScope) scope);
            case 3:
                return addOneParameter((ClassDescriptorBuilder.ClassScope.FunctionScope) scope);
            default:
                return setSingleReturnType((ClassDescriptorBuilder.ClassScope.FunctionScope) scope);
        }
    }

    private final Unit addThreeParameters(ClassDescriptorBuilder.ClassScope.FunctionScope functionScope) {
        functionScope.addParameter(this.key, new ParamValue[]{ParamConstants.DEFAULT, ParamConstants.DEFAULT, ParamConstants.DEFAULT});
        return Unit.INSTANCE;
    }

    private final Unit addOneParameter(ClassDescriptorBuilder.ClassScope.FunctionScope functionScope) {
        functionScope.addParameter(this.key, new ParamValue[]{ParamConstants.DEFAULT});
        return Unit.INSTANCE;
    }

    private final Unit addSingleParameter(ClassDescriptorBuilder.ClassScope.FunctionScope functionScope) {
        functionScope.addParameter(this.key, new ParamValue[]{ParamConstants.DEFAULT});
        return Unit.INSTANCE;
    }

    private final Unit addTwoParametersReturningBoolean(ClassDescriptorBuilder.ClassScope.FunctionScope functionScope) {
        functionScope.addParameter(this.key, new ParamValue[]{ParamConstants.DEFAULT, ParamConstants.DEFAULT});
        // Mode 2 also overwrites returnValue with the boolean primitive descriptor paired with
        // null, after the two-value parameter entry is added.
        String descriptor = PrimitiveType.BOOLEAN.descriptor();
        functionScope.returnValue = new Pair<>(descriptor, null);
        return Unit.INSTANCE;
    }

    private final Unit setSingleReturnType(ClassDescriptorBuilder.ClassScope.FunctionScope functionScope) {
        // Unlike the other modes, this passes key to setReturnType with a single DEFAULT value and
        // adds no parameter.
        functionScope.setReturnType(this.key, new ParamValue[]{ParamConstants.DEFAULT});
        return Unit.INSTANCE;
    }
}
