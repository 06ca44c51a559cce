/*
 * Decides whether a function may override a super function by comparing erased signatures,
 * answering OVERRIDABLE or UNKNOWN and never a negative result. It acts only when the sub function
 * is a TypeDeclarationImpl with no type parameters and EqualityPolicy.resolveOverride gives no
 * kind. It then walks every parameter, return and receiver type, and when none of them blocks it,
 * compares the substituted super function with the sub function.
 */
package max;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OverridabilityChecker2 implements OverrideChecker {

    @Override
    public final ContractType getContractType() {
        return ContractType.SUCCESS_ONLY;
    }

    @Override
    public final Overridability getOverridability(FunctionDescriptor superDescriptor,
                                                  FunctionDescriptor subDescriptor,
                                                  ClassDescriptorBase subClassDescriptor) {
        // Each failed precondition falls through to UNKNOWN at the end, so callers get no decision
        // rather than a rejection.
        if (subDescriptor instanceof TypeDeclarationImpl) {
            TypeDeclarationImpl function = (TypeDeclarationImpl) subDescriptor;
            if (function.getTypeParameters().isEmpty()) {
                EqualityPolicy.Result result = EqualityPolicy.resolveOverride(superDescriptor, subDescriptor);
                if ((result != null ? result.getKind() : null) == null) {
                    List<Slot> params = function.getParameters();
                    // Types are visited in this order: parameter types mapped from slots through
                    // TypeMapper, then the return type, then the receiver type if there is one.
                    ListSequence parameterSlots = new ListSequence(params, 0);
                    TypeMapper mapper = TypeMapper.INSTANCE;
                    MappingSequence parameterTypes1 = new MappingSequence<>(parameterSlots, mapper);
                    KotlinType returnType = function.baseType;
                    FlatteningSequence withReturnType = SequenceUtils.flatten(
                            ArrayUtils.flatten(new TypedIterable[]{parameterTypes1, new SingletonSequence(returnType)}));
                    ReceiverParameter receiver = function.receiverParameter;
                    List receiverTypes = receiver != null ? CollectionsKt.listOf(receiver.getType()) : CollectionsKt.emptyList();
                    FlatteningSequence allTypes = SequenceUtils.flatten(
                            ArrayUtils.flatten(new TypedIterable[]{withReturnType, new ListSequence(receiverTypes, 0)}));
                    FlatteningSequence.FlatIterator iter = new FlatteningSequence.FlatIterator(allTypes);
                    KotlinType type;
                    // Erased signatures are compared only when no signature type has type arguments
                    do {
                        if (!iter.hasNext()) {
                            // Reaching the end of the sequence means every type passed. The super
                            // function is then substituted using an EmptyCapturer-based
                            // substitutor, and a null result gives UNKNOWN.
                            FunctionDescriptor substitutedSuper =
                                    superDescriptor.substitute(TypeSubstitutor.create(new EmptyCapturer()));
                            if (substitutedSuper == null) {
                                break;
                            }
                            if (substitutedSuper instanceof CallOverlayListener) {
                                CallOverlayListener generic = (CallOverlayListener) substitutedSuper;
                                // A substituted super function that still has type parameters is
                                // rebuilt without them before the comparison.
                                if (!generic.getTypeParameters().isEmpty()) {
                                    substitutedSuper = generic.newCopyBuilder().withoutTypeParameters().build();
                                }
                            }
                            // Only an EQUAL comparison yields OVERRIDABLE; any other kind breaks
                            // out and returns UNKNOWN.
                            EqualityPolicy.Result.Kind compareKind = EqualityPolicy.Comparator.compare(
                                    substitutedSuper, subDescriptor, false).getKind();
                            switch (compareKind) {
                                case EQUAL:
                                    return Overridability.OVERRIDABLE;
                                default:
                                    break;
                            }
                            break;
                        }
                        // The loop continues while the current type has no arguments or its
                        // constructor is a TypeVariableConstructor. The first other type, such as
                        // a List<String> parameter, ends the loop and the result is UNKNOWN.
                        type = (KotlinType) iter.next();
                    } while (type.getArguments().isEmpty() || type.getTypeConstructor() instanceof TypeVariableConstructor);
                }
            }
        }
        return Overridability.UNKNOWN;
    }
}
