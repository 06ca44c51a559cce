/*
 * Producer that defers one of two computations until invoke(), chosen by kind. Kind 0 loads the
 * annotations of a proto message for a deserialized class. Any other kind builds the list of
 * type-argument projections for a reflected type. receiver and argument are cast according to
 * kind, so callers must pair them to match it.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class DeferredSupplier implements Producer {
    /**
     * 0 selects annotation loading; every other value selects building the type arguments.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DeferredSupplier(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DeserializedClass deserializedClass = (DeserializedClass) this.receiver;
                ScalarMessage message = (ScalarMessage) this.argument;
                // The loader's result is turned into a List by toList before it is returned.
                return CollectionsKt.toList(deserializedClass.context.components.annotationLoader.loadAnnotations(deserializedClass.protoContainer, message));
            }
            default: {
                ReflectedType owner = (ReflectedType) this.receiver;
                Producer producer = (Producer) this.argument;
                List<Match> arguments = owner.type.getArguments();
                Object result;
                // A type with no arguments returns the shared EmptyList without building the
                // parameters holder.
                if (arguments.isEmpty()) {
                    result = EmptyList.INSTANCE;
                } else {
                    ItemSupplierLambda3 argumentsSupplier = new ItemSupplierLambda3(owner, 8);
                    // Holder for the owner's argument types, built in PUBLICATION mode and shared
                    // by every ArgumentTypeSupplier created in the loop.
                    ValueHolder2 parameters = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.PUBLICATION, argumentsSupplier);
                    ArrayList list = new ArrayList<>(CollectionHelpers.sizeOrDefault(arguments));
                    Iterator<Match> iterator = arguments.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index starts at 0 and only grows, so it can go negative only after int
                        // overflow, which is reported as an index overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Match match = (Match) next;
                        TypeArgumentProjection projection;
                        // A star projection carries no type, so it maps to the STAR constant.
                        if (match.isStarProjection()) {
                            projection = TypeArgumentProjection.STAR;
                        } else {
                            // Each argument type gets a supplier of its own position only when a
                            // producer was passed; with a null producer it gets none.
                            ReflectedType argumentType = new ReflectedType(match.getType(), producer != null ? new ArgumentTypeSupplier(owner, index, parameters) : null);
                            // Projection-kind ordinals 0, 1 and 2 map to INVARIANT, IN and OUT,
                            // and any other ordinal throws. For example a second argument with
                            // ordinal 2 becomes an OUT projection around a ReflectedType supplied
                            // for index 1.
                            int ordinal = HashKt.ordinal(match.getProjectionKind());
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoBranchMatchedException();
                                    }
                                    projection = new TypeArgumentProjection(Variance.OUT, argumentType);
                                } else {
                                    projection = new TypeArgumentProjection(Variance.IN, argumentType);
                                }
                            } else {
                                projection = new TypeArgumentProjection(Variance.INVARIANT, argumentType);
                            }
                        }
                        list.add(projection);
                        index = nextIndex;
                    }
                    result = list;
                }
                return result;
            }
        }
    }
}
