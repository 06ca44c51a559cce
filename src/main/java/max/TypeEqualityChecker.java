/*
 * Decides whether two declaration descriptors stand for the same declaration, with a rule for each
 * kind. Classes compare by type constructor, and IndexedNumber descriptors by index and equivalent
 * container. Functions compare by name, expect flag, container and overridability in both
 * directions, and packages by qualified name; anything else falls back to equals. Container checks
 * recurse into areEquivalent, so a member matches only when its owners match. The flag z is passed
 * through every recursion; for functions in the same container it allows a match when both unwrap
 * to the same source.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TypeEqualityChecker {
    public static final TypeEqualityChecker INSTANCE = new TypeEqualityChecker();

    /**
     * Follows FAKE_OVERRIDE links through single overridden descriptors until it reaches another
     * kind, and returns that descriptor's source. It returns null when a fake override has zero or
     * several overridden descriptors, since singleOrNull yields null for both.
     */
    public static SourceElement unwrapFakeOverride(FunctionDescriptor functionDescriptor) {
        while (functionDescriptor instanceof CallableMemberKind) {
            CallableMemberKind callableMemberKind = (CallableMemberKind) functionDescriptor;
            if (callableMemberKind.getKind() != CallableMemberKind.Kind.FAKE_OVERRIDE) {
                break;
            }
            functionDescriptor = (CallableMemberKind) CollectionsKt.singleOrNull(callableMemberKind.getOverriddenDescriptors());
            if (functionDescriptor == null) {
                return null;
            }
        }
        return functionDescriptor.getSource();
    }

    public final boolean areEquivalent(DeclarationDescriptor first, DeclarationDescriptor second, boolean z) {
        if (first instanceof ClassDescriptorBase && second instanceof ClassDescriptorBase) {
            ClassifierDescriptor firstClass = (ClassDescriptorBase) first;
            ClassifierDescriptor secondClass = (ClassDescriptorBase) second;
            return Intrinsics.areEqual(firstClass.getTypeConstructor(), secondClass.getTypeConstructor());
        }
        if (first instanceof IndexedNumber && second instanceof IndexedNumber) {
            // IndexedNumber pairs use ConstantFalseFunction as the fallback for containers that
            // are CallableMemberKind.
            return areEquivalentTypeArgs((IndexedNumber) first, (IndexedNumber) second, z, ConstantFalseFunction.INSTANCE);
        }
        if (first instanceof FunctionDescriptor && second instanceof FunctionDescriptor) {
            FunctionDescriptor functionDescriptor = (FunctionDescriptor) first;
            FunctionDescriptor functionDescriptor2 = (FunctionDescriptor) second;
            TypeRefiner.Default refiner = TypeRefiner.Default.INSTANCE;
            // Equal descriptors match at once; unequal ones must pass every condition below.
            if (!functionDescriptor.equals(functionDescriptor2)) {
                // Requires the same name, and matching isExpect when both are MemberDescriptors.
                // The containers must differ, or, with z set, be the same with equal unwrapped
                // sources. Neither descriptor may be local.
                if (Intrinsics.areEqual(functionDescriptor.getName(), functionDescriptor2.getName())
                        && (!(functionDescriptor instanceof MemberDescriptor) || !(functionDescriptor2 instanceof MemberDescriptor)
                                || ((MemberDescriptor) functionDescriptor).isExpect() == ((MemberDescriptor) functionDescriptor2).isExpect())
                        && (!Intrinsics.areEqual(functionDescriptor.getContainingDeclaration(), functionDescriptor2.getContainingDeclaration())
                                || z && Intrinsics.areEqual(unwrapFakeOverride(functionDescriptor), unwrapFakeOverride(functionDescriptor2)))
                        && !DescriptorUtils.isLocal(functionDescriptor) && !DescriptorUtils.isLocal(functionDescriptor2)) {
                    DeclarationDescriptor container = functionDescriptor.getContainingDeclaration();
                    DeclarationDescriptor container2 = functionDescriptor2.getContainingDeclaration();
                    // A container that is CallableMemberKind never matches here; other containers
                    // must themselves be equivalent through a recursive call with the same z.
                    if (!(container instanceof CallableMemberKind) && !(container2 instanceof CallableMemberKind) ? areEquivalent(container, container2, z) : false) {
                        // both must be overridable by each other
                        OverrideEquivalenceCallback callback = new OverrideEquivalenceCallback(functionDescriptor, functionDescriptor2, z);
                        OverrideChecker checker = new OverrideChecker(callback, refiner, TypeCheckerSettings.Default.INSTANCE);
                        OverrideChecker.Compatibility.Result result = checker.isOverridableBy(functionDescriptor, functionDescriptor2, null, true).getResult();
                        OverrideChecker.Compatibility.Result overridable = OverrideChecker.Compatibility.Result.OVERRIDABLE;
                        // The reverse direction is checked only once the first direction returns
                        // OVERRIDABLE.
                        if (result == overridable && checker.isOverridableBy(functionDescriptor2, functionDescriptor, null, true).getResult() == overridable) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        if (first instanceof PackageFragment && second instanceof PackageFragment) {
            return Intrinsics.areEqual(((PackageFragment) first).getFqName(), ((PackageFragment) second).getFqName());
        }
        return Intrinsics.areEqual(first, second);
    }

    public final boolean areEquivalentTypeArgs(IndexedNumber indexedNumber, IndexedNumber indexedNumber2, boolean z, Function2<? super DeclarationDescriptor, ? super DeclarationDescriptor, Boolean> function2) {
        // Unequal descriptors need containers that differ by equals yet are equivalent, plus equal
        // indices. So two distinct IndexedNumbers in the same container never match. Index 0 in
        // two equivalent containers matches, but 0 against 1 does not.
        if (!indexedNumber.equals(indexedNumber2)) {
            if (!Intrinsics.areEqual(indexedNumber.getContainingDeclaration(), indexedNumber2.getContainingDeclaration())) {
                DeclarationDescriptor container = indexedNumber.getContainingDeclaration();
                DeclarationDescriptor container2 = indexedNumber2.getContainingDeclaration();
                // Callable containers go to function2 instead of the recursive areEquivalent.
                if ((!(container instanceof CallableMemberKind) && !(container2 instanceof CallableMemberKind) ? areEquivalent(container, container2, z)
                        : function2.invoke(container, container2).booleanValue()) && indexedNumber.getIndex() == indexedNumber2.getIndex()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
