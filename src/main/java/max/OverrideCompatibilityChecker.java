/*
 * Decides whether a candidate member may override a super member, and only ever answers
 * INCOMPATIBLE or UNKNOWN. The first check runs when the candidate is a CallableMemberKind and the
 * super member is a non-built-in FunctionDescriptor2 whose name is in one of the
 * SpecialSignatureNames sets. That check finds the member the candidate overrides, then compares
 * expect flags, the subclass and JVM signatures. Anything that check does not reject goes to
 * ParameterConflicts, which reports a clash when one side maps a parameter to a JVM primitive and
 * the other does not.
 */
package max;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OverrideCompatibilityChecker implements OverrideChecker {
    @Override
    public final OverrideChecker.ContractKind getContractKind() {
        // No path below returns a compatible result: the answers are INCOMPATIBLE or UNKNOWN only.
        return OverrideChecker.ContractKind.CONFLICTS_ONLY;
    }

    @Override
    public final OverrideChecker.CheckResult checkOverrideCompatibility(CallableItem OverrideCandidate, CallableItem superDescriptor, ClassDescriptorBase subClassDescriptor) {
        // The label lets the name test jump straight to the parameter check at the end.
        check:
        {
            if ((OverrideCandidate instanceof CallableMemberKind) && (superDescriptor instanceof FunctionDescriptor2) && !AbstractModuleDescriptor.isBuiltinMember(superDescriptor)) {
                int flags = ClassNameFilter.flags;
                FunctionDescriptor2 functionDescriptor2 = (FunctionDescriptor2) superDescriptor;
                Name name = functionDescriptor2.getName();
                Set<Name> set = SpecialSignatureNames.primaryNames;
                // A name in neither primaryNames nor secondaryNames skips the rest of the first
                // check.
                if (!set.contains(name)) {
                    ArrayList arrayList = SpecialSignatureNames.signatures;
                    Name name2 = functionDescriptor2.getName();
                    if (!SpecialSignatureNames.secondaryNames.contains(name2)) {
                        break check;
                    }
                }
                CallableMemberKind callableMemberKind = (CallableMemberKind) OverrideCandidate;
                // If no overridden member is found directly, a fallback search with the ANY
                // predicate runs, but only for names in primaryNames. Secondary names keep null.
                CallableMemberKind overridden = OverrideLookup.findOverridden(callableMemberKind);
                FunctionDescriptor2 candidateFunction = null;
                if (overridden == null) {
                    Name name3 = callableMemberKind.getName();
                    if (!set.contains(name3)) {
                        overridden = null;
                    } else {
                        overridden = DescriptorUtils2.firstOverridden(callableMemberKind, OverridePredicates.ANY);
                    }
                }
                boolean candidateIsFunction = OverrideCandidate instanceof FunctionDescriptor2;
                if (candidateIsFunction) {
                    candidateFunction = (FunctionDescriptor2) OverrideCandidate;
                }
                // Two cases reject. In the first, the candidate is not a function or its expect
                // flag differs from the super's, and at the same time either no overridden member
                // was found or the super is not expect. In the second, the subclass is a
                // NamedChannel, the super has no initial original, and an overridden member exists
                // but has no override in the subclass; in addition, either that member or the
                // candidate is not a function, or the name filter returns null for the member, or
                // the JVM signatures of the super and the candidate's original differ.
                if ((candidateFunction == null || functionDescriptor2.isExpect() != candidateFunction.isExpect()) && (overridden == null || !functionDescriptor2.isExpect())
                        || subClassDescriptor instanceof NamedChannel && functionDescriptor2.getInitialOriginal() == null && overridden != null
                        && !OverrideLookup.hasOverrideIn(subClassDescriptor, overridden) && (!(overridden instanceof FunctionDescriptor2) || !candidateIsFunction
                        || ClassNameFilter.filterByName((FunctionDescriptor2) overridden) == null
                        || !Intrinsics.areEqual(JvmTypeMapper.signatureOf(functionDescriptor2, 2), JvmTypeMapper.signatureOf(((FunctionDescriptor2) OverrideCandidate).getOriginal(), 2)))) {
                    return OverrideChecker.CheckResult.INCOMPATIBLE;
                }
            }
        }
        // Reached when the first check does not apply and when it passes. The candidate goes in as
        // the first argument and the super member as the second.
        return ParameterConflicts.hasConflictingParameters(OverrideCandidate, superDescriptor) ? OverrideChecker.CheckResult.INCOMPATIBLE : OverrideChecker.CheckResult.UNKNOWN;
    }

    public static final class ParameterConflicts {

        /**
         * Only a FunctionDescriptor2 first argument paired with a JavaMethodItem second can
         * conflict; any other pair returns false. The second argument is also cast to
         * FunctionDescriptor2 below, so it must be both types. Parameters are compared in pairs
         * from the two originals' lists, and zip stops at the shorter list, so extra parameters on
         * either side are not checked.
         */
        public static boolean hasConflictingParameters(CallableItem superDescriptor, CallableItem subDescriptor) {
            if (!(subDescriptor instanceof JavaMethodItem) || !(superDescriptor instanceof FunctionDescriptor2)) {
                return false;
            }
            JavaMethodItem javaMethod = (JavaMethodItem) subDescriptor;
            javaMethod.getValueParameters().size();
            FunctionDescriptor2 functionDescriptor2 = (FunctionDescriptor2) superDescriptor;
            functionDescriptor2.getValueParameters().size();
            for (Pair pair : (ArrayList<Pair>) CollectionsKt.zip(javaMethod.getOriginal().getValueParameters(), functionDescriptor2.getOriginal().getValueParameters())) {
                Slot valueParameterDescriptor = (Slot) pair.first;
                Slot superValueParameterDescriptor = (Slot) pair.second;
                // A primitive on one side and a boxed type on the other means a different JVM signature
                if (getEffectiveParameterType((FunctionDescriptor2) subDescriptor, valueParameterDescriptor) instanceof JvmType.Primitive != getEffectiveParameterType(functionDescriptor2, superValueParameterDescriptor) instanceof JvmType.Primitive) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Maps a parameter type to its JVM form, switching to the nullable form of the type in two
         * cases. The first is a one-parameter, non-built-in remove taking int whose name-filtered
         * counterpart belongs to MutableCollection and takes java/lang/Object. The second is a
         * one-parameter function in a class with a built-in parent whose parameter type has that
         * same class's name. subDescriptor must be non-null, because the size check below
         * dereferences it.
         */
        public static JvmType getEffectiveParameterType(FunctionDescriptor2 subDescriptor, Slot superValueParameter) {
            ClassDescriptorBase parameterClass = null;
            if (subDescriptor != null && Intrinsics.areEqual(subDescriptor.getName().asString(), "remove") && subDescriptor.getValueParameters().size() == 1
                    && !(DescriptorUtils2.getOriginalRoot(subDescriptor).getContainingDeclaration() instanceof NamedChannel) && !AbstractModuleDescriptor.isBuiltinMember(subDescriptor)) {
                JvmType type = JvmTypeMapper.mapType(CollectionsKt.single(subDescriptor.getOriginal().getValueParameters()).getType());
                JvmType.Primitive primitive;
                if (type instanceof JvmType.Primitive) {
                    primitive = (JvmType.Primitive) type;
                } else {
                    primitive = null;
                }
                // Only a primitive int parameter goes on. Any other type falls through to the
                // general rules below.
                if ((primitive != null ? primitive.kind : null) == JvmPrimitiveKind.INT) {
                    FunctionDescriptor2 filtered = ClassNameFilter.filterByName(subDescriptor);
                    if (filtered != null) {
                        JvmType filteredType = JvmTypeMapper.mapType(CollectionsKt.single(filtered.getOriginal().getValueParameters()).getType());
                        if (DescriptorNames.fqNameOf(filtered.getContainingDeclaration()).equals(BuiltinNames.FqNames.mutableCollection.fqName) && filteredType instanceof JvmType.ObjectType
                                && Intrinsics.areEqual(((JvmType.ObjectType) filteredType).internalName, "java/lang/Object")) {
                            // Example: a remove(int) whose counterpart is
                            // MutableCollection.remove(Object) maps this parameter in its nullable
                            // form.
                            return JvmTypeMapper.mapType(FlexibilityUtils.withNullability(superValueParameter.getType(), true));
                        }
                    }
                }
            }
            // Functions with zero parameters or with more than one map the type unchanged.
            if (subDescriptor.getValueParameters().size() != 1) {
                return JvmTypeMapper.mapType(superValueParameter.getType());
            }
            DeclarationItem container = subDescriptor.getContainingDeclaration();
            ClassDescriptorBase classDescriptorBase = container instanceof ClassDescriptorBase ? (ClassDescriptorBase) container : null;
            if (classDescriptorBase == null) {
                return JvmTypeMapper.mapType(superValueParameter.getType());
            }
            ClassifierItem classifier = CollectionsKt.single(subDescriptor.getValueParameters()).getType().getTypeConstructor().getDeclaration();
            if (classifier instanceof ClassDescriptorBase) {
                parameterClass = (ClassDescriptorBase) classifier;
            }
            // The type is mapped as declared when the parameter type is not a class, when the
            // containing class has no built-in parent, or when the two fully qualified names
            // differ.
            if (parameterClass == null || AbstractModuleDescriptor.findBuiltinParent(classDescriptorBase) == null
                    || !DescriptorUtils2.getFqName(classDescriptorBase).equals(DescriptorUtils2.getFqName(parameterClass))) {
                return JvmTypeMapper.mapType(superValueParameter.getType());
            }
            return JvmTypeMapper.mapType(FlexibilityUtils.withNullability(superValueParameter.getType(), true));
        }
    }
}
