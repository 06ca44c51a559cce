/*
 * Produces, for every RegistryKey, the class named by its typeName and the class named by its
 * pairedTypeName, both resolved through the descriptor and turned into annotated types. It returns
 * them as three lookups: key to paired type, type to paired type, and paired type back to type.
 */
package max;

import java.util.EnumMap;
import java.util.HashMap;

public final class MappingSupplier implements Producer {
    public final AbstractModuleDescriptor resolver;

    public MappingSupplier(AbstractModuleDescriptor resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        EnumMap map = new EnumMap<>(RegistryKey.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (RegistryKey registryKey : RegistryKey.values()) {
            String name = registryKey.typeName.asString();
            // A null name or annotated type calls throwNullParameter with a code; the throw null
            // after it raises NullPointerException if that call returns.
            if (name == null) {
                AbstractModuleDescriptor.throwNullParameter(47);
                throw null;
            }
            ClassBase classBase = this.resolver.lookupClass(name);
            AnnotatedType annotatedType = classBase.toAnnotatedType();
            if (annotatedType == null) {
                AbstractModuleDescriptor.throwNullParameter(48);
                throw null;
            }
            String mappedName = registryKey.pairedTypeName.asString();
            if (mappedName == null) {
                AbstractModuleDescriptor.throwNullParameter(47);
                throw null;
            }
            ClassBase mappedClassBase = this.resolver.lookupClass(mappedName);
            AnnotatedType annotatedType2 = mappedClassBase.toAnnotatedType();
            if (annotatedType2 == null) {
                AbstractModuleDescriptor.throwNullParameter(48);
                throw null;
            }
            map.put(registryKey, annotatedType2);
            hashMap.put(annotatedType, annotatedType2);
            // If two keys share a type, the later key in values() order overwrites the earlier
            // entry in these hash maps.
            hashMap2.put(annotatedType2, annotatedType);
        }
        return new AbstractModuleDescriptor.Mappings(map, hashMap, hashMap2);
    }
}
