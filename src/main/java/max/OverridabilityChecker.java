/*
 * Decides overridability only for pairs of SessionState3 descriptors; any other pair, or a pair
 * with different names, yields UNKNOWN.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class OverridabilityChecker implements OverrideChecker {

    @Override
    public OverrideChecker.Scope getScope() {
        return OverrideChecker.Scope.BOTH;
    }

    @Override
    public OverrideChecker.Result check(FunctionDescriptor superDescriptor, FunctionDescriptor subDescriptor, ClassDescriptorBase subClassDescriptor) {
        if ((subDescriptor instanceof SessionState3) && (superDescriptor instanceof SessionState3)) {
            if (!Intrinsics.areEqual(((SessionState3) subDescriptor).getName(), ((SessionState3) superDescriptor).getName())) {
                return OverrideChecker.Result.UNKNOWN;
            }
            // For same-named pairs: OVERRIDABLE when hasNoValue holds for both, INCOMPATIBLE when
            // it holds for exactly one, and UNKNOWN when it holds for neither.
            if (CommonUtils.hasNoValue(subDescriptor) && CommonUtils.hasNoValue(superDescriptor)) {
                return OverrideChecker.Result.OVERRIDABLE;
            }
            return (CommonUtils.hasNoValue(subDescriptor) || CommonUtils.hasNoValue(superDescriptor)) ? OverrideChecker.Result.INCOMPATIBLE : OverrideChecker.Result.UNKNOWN;
        }
        return OverrideChecker.Result.UNKNOWN;
    }
}
