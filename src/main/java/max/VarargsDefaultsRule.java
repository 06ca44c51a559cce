/*
 * Singleton function check that passes only when no value parameter declares or inherits a default
 * value and none has a non-null owner(). A function without value parameters passes.
 */
package max;

import java.util.List;

public final class VarargsDefaultsRule implements FunctionCheck {
    public static final VarargsDefaultsRule INSTANCE = new VarargsDefaultsRule();

    @Override // max.FunctionCheck
    public final boolean check(FunctionInfo functionInfo) {
        List<Slot> parameters = functionInfo.getValueParameters();
        if (parameters.isEmpty()) {
            return true;
        }
        for (Slot parameter : parameters) {
            // The first offending parameter ends the scan with false; for example, a single
            // parameter with a default value fails at once.
            if (DefaultValues.declaresOrInheritsDefaultValue(parameter) || parameter.owner() != null) {
                return false;
            }
        }
        return true;
    }

    @Override // max.FunctionCheck
    public final String getDescription() {
        return "should not have varargs or parameters with default values";
    }

    @Override // max.FunctionCheck
    public final String invoke(FunctionInfo functionDescriptor) {
        // Delegates to FunctionCheck.DefaultImpls.invoke, passing this rule and the descriptor.
        return FunctionCheck.DefaultImpls.invoke(this, functionDescriptor);
    }
}
