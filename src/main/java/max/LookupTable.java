/*
 * Resolves class ids to class records. The proto constructor indexes the file's classes by a
 * ClassId built from each class's name id. find builds a ResolvedClass from a hit and asks
 * keyResolver for its source element. The second constructor stores a MemoizedLookup as the index
 * instead.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LookupTable implements Resolver {
    public final Object decoder;
    public final Object encoder;
    public final Object keyResolver;
    public final Object index;

    public LookupTable(ProtoFile proto, JavaLangReflect8 descr, ProtoBuf5 proto2, TypeResolver4 nameResolver) {
        this.decoder = descr;
        this.encoder = proto2;
        this.keyResolver = nameResolver;
        Iterable iterable = proto.classes;
        // The map is sized from the class count but never below 16; if mapCapacity gives less, 16
        // is used.
        int iMapCapacity = Maps.mapCapacity(CollectionUtils.collectionSize(iterable));
        if (iMapCapacity < 16) {
            iMapCapacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(iMapCapacity);
        for (Object next : iterable) {
            ProtoField protoField = (ProtoField) next;
            JavaLangReflect8 nameTable = (JavaLangReflect8) this.decoder;
            int nameId = protoField.nameId;
            // Two classes that yield the same ClassId share one key, and LinkedHashMap.put keeps
            // the later one.
            linkedHashMap.put(ClassId.Companion.create(nameTable.getString(nameId), nameTable.getRecord(nameId)), next);
        }
        this.index = linkedHashMap;
    }

    public LookupTable(SourceModule module, TypeProvider typeProvider, LazyValue lazyValue) {
        this.decoder = module;
        this.encoder = typeProvider;
        this.keyResolver = lazyValue;
        this.index = new MemoizedLookup(this, typeProvider);
    }

    @Override
    public ResolvedClass find(ClassId classId) {
        ProtoField protoField = (ProtoField) ((LinkedHashMap) this.index).get(classId);
        // An id that is not in this index gives null rather than an exception.
        if (protoField == null) {
            return null;
        }
        return new ResolvedClass((JavaLangReflect8) this.decoder, protoField, (ProtoBuf5) this.encoder, (SourceElement) ((TypeResolver4) this.keyResolver).invoke(classId));
    }
}
