/*
 * A type parameter descriptor deserialized from a TypeParameterProto within a DeserializerContext.
 * Its name comes from the context's name resolver, its variance from the proto's variance ordinal,
 * and its annotations from a DeserializedAnnotations built in the constructor. computeItems
 * produces the upper bounds, taking them from the proto directly or through the context's type
 * table, and turns each one into a type with the context's type deserializer.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListItemSource extends TypeParameterDescriptorBase {

    public final DeserializerContext context;

    public final TypeParameterProto item;

    public final DeserializedAnnotations annotations;

    @Override
    public final List<AbstractTypeBase> computeItems() {
        DeserializerContext context = this.context;

        TypeTable typeTable = context.typeTable;
        TypeParameterProto item = this.item;

        List result = item.upperBounds;
        // An empty inline bound list counts as absent, so the bounds are then looked up by id in
        // the type table; ids [4, 7] become typeTable.get(4) and typeTable.get(7).
        List bounds = result.isEmpty() ? null : result;
        if (bounds == null) {
            Iterable s = item.upperBoundIds;

            Collection destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(s, 10));

            for (Object element : s) {
                Integer it = (Integer) element;
                destination.add(typeTable.get(it.intValue()));
            }

            bounds = (List) destination;
        }

        if (bounds.isEmpty()) {
            // With neither inline bounds nor ids, the parameter gets exactly one bound, the
            // built-ins' default bound.
            return Collections.singletonList(DescriptorHelpers.getBuiltIns(this).getDefaultBound());
        }

        ProtoTypeDeserializer typeDeserializer = context.typeDeserializer;

        List<AbstractTypeBase> types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bounds, 10));

        for (Object element : bounds) {
            TypeProto typeProto = (TypeProto) element;
            types.add(typeDeserializer.deserializeType(typeProto));
        }

        return types;
    }

    @Override
    public final Annotations getAnnotations() {
        return annotations;
    }

    private static int variance(TypeParameterProto protoTypeParameter) {
        // Ordinals 0, 1 and 2 map to 2, 3 and 1; any other ordinal throws AppRuntimeException2.
        int ordinal = protoTypeParameter.variance.ordinal();

        int result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new AppRuntimeException2();
                }

                result = 1;
            } else {
                result = 3;
            }
        } else {
            result = 2;
        }

        return result;
    }

    public ListItemSource(DeserializerContext context, TypeParameterProto protoTypeParameter, int index) {
        // The superclass gets empty annotations, while getAnnotations returns the field set below.
        super(
                context.components.storageManager,
                context.containingDeclaration,
                Annotations.Companion.EMPTY,
                CursorMappersKt.toPhoneNumber(context.nameResolver, protoTypeParameter.nameId),
                variance(protoTypeParameter),
                protoTypeParameter.reified,
                index,
                SupertypeChecker.Empty.INSTANCE
        );

        this.context = context;
        this.item = protoTypeParameter;

        this.annotations = new DeserializedAnnotations(context.components.storageManager, new DispatchingSupplier2(this, 3));
    }


}
