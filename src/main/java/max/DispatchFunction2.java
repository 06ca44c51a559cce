/*
 * A single Function1 class whose behaviour is chosen by kind, with first and second holding the
 * two values each behaviour captured. Kind 0 builds an enum entry class for a name, and kind 1
 * lists the methods for a name. Any other kind declares a method signature on a scope. Each cast
 * assumes the value types that match the kind.
 */
package max;

import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchFunction2 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            // Returns null for a name that has no entry. Otherwise the entry class gets its
            // annotations from a LazyAnnotations over a DeferredSupplier of the class and the
            // entry.
            case 0: {
                DeserializedClassModel.EnumEntries first = (DeserializedClassModel.EnumEntries) this.first;
                DeserializedClassModel second = (DeserializedClassModel) this.second;
                DeserializerContext deserializerContext = second.classContext;
                DeclarationName name = (DeclarationName) value;
                ScalarMessage entry = (ScalarMessage) first.entriesByName.get(name);
                if (entry == null) {
                    return null;
                }
                LazyAnnotations annotations = new LazyAnnotations(deserializerContext.components.context, new DeferredSupplier(0, second, entry));
                return EnumEntryClass.create(deserializerContext.components.context, second, name, first.memberNames, annotations, SourceRef.NO_SOURCE);
            }
            case 1: {
                NamedDeclaration first = (CallOverlayListener) this.first;
                ResolvedDescriptor second = (ResolvedDescriptor) this.second;
                DeclarationName name = (DeclarationName) value;
                // A name equal to first's own name short-circuits to a one-element list holding
                // first. Otherwise the result lists own methods first and inherited ones after,
                // even though inherited methods are searched first.
                if (Intrinsics.areEqual(first.getName(), name)) {
                    return Collections.singletonList(first);
                }
                ArrayList inheritedMethods = second.searchInheritedMethods(name);
                return CollectionsKt.plus(second.searchOwnMethods(name), inheritedMethods);
            }
            // Every kind other than 0 and 1 lands here: first is added as the parameter and second
            // is set as the return type, each with its preset qualifiers.
            default: {
                String first = (String) this.first;
                String second = (String) this.second;
                DescriptorRegistry.MethodDeclarer.MethodScope scope = (DescriptorRegistry.MethodDeclarer.MethodScope) value;
                scope.addParameter(first, QualifierPresets.PARAMETER_QUALIFIERS);
                scope.setReturnType(second, QualifierPresets.RETURN_QUALIFIERS, QualifierPresets.RETURN_QUALIFIERS_EXTRA);
                return Unit.INSTANCE;
            }
        }
    }
}
