/*
 * Maps each type parameter of the owner to its position and keeps a cache, created from the
 * context's storage, that turns TypeBounds into type parameter descriptors.
 */
package max;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/* Resolves the owner's type parameters, falling back to the context's resolver. */
public final class TypeParameterResolver implements TypeResolver2 {
    
    public final LookupTable context;
    
    public final TypeTable typeTable;
    
    public final int typeParameterIndex;
    
    public final LinkedHashMap typeParameterIndices;
    
    public final Converter<TypeBounds, LazyTypeParameterDescriptor> projectionCache;
    
    public TypeParameterResolver(LookupTable context, TypeTable typeTable, Parameterized typeParametersOwner, int typeParameterIndex) {
        this.context = context;
        this.typeTable = typeTable;
        this.typeParameterIndex = typeParameterIndex;
        ArrayList typeParameters = typeParametersOwner.getTypeParameters();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Positions start at 0 in the owner's declared order; a repeated parameter keeps its first
        // insertion position but ends with its last index.
        int i = 0;
        for (Object typeParameter : typeParameters) {
            linkedHashMap.put(typeParameter, i);
            i++;
        }
        this.typeParameterIndices = linkedHashMap;
        // The context's decoder must be a StorageManager or construction fails with
        // ClassCastException.
        this.projectionCache = ((StorageManager) this.context.decoder).storage.createCache(new DispatchFunction3(this, 4));
    }
    
    @Override
    public final IndexedNumber resolve(TypeBounds bounds) {
        // A non-null cache result wins; otherwise the bounds go to the context's encoder, cast to
        // TypeResolver2.
        LazyTypeParameterDescriptor descriptor = projectionCache.invoke(bounds);
        if (descriptor != null) {
            return descriptor;
        }
        return ((TypeResolver2) context.encoder).resolve(bounds);
    }
}
