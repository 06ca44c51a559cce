/*
 * Holds a declaration's qualified name, its source marker and its first argument, and resolves its
 * type lazily through a storage-manager value created in the constructor. The constructor reads
 * ResolverComponents from the lookup table's decoder, so that decoder must be of that type or the
 * cast fails. getType reads the lazy value on each call. The static array describes the type
 * property through a reflection factory.
 */
package max;

import java.util.Map;
import kotlin.collections.CollectionsKt;

public class DeclaredTypedProperty implements Enableable {
    public static final ValueProvider<Object>[] delegatedProperties;

    public final QualifiedName containingDeclaration;

    public final SourceMarker source;

    public final LazyValue2 typeLazy;
    public final NamedItem2 firstArgument;
    public final boolean varFlag;

    static {
        PropertyRef typeProperty = new PropertyRef(DeclaredTypedProperty.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0);
        delegatedProperties = new ValueProvider[]{ReflectionHelper.factory.property(typeProperty)};
    }

    public DeclaredTypedProperty(LookupTable lookupTable, SourceElement sourceElement, QualifiedName qualifiedName) {
        ResolverComponents components = (ResolverComponents) lookupTable.decoder;
        this.containingDeclaration = qualifiedName;
        // A null source element gives SourceMarker.NONE instead of a factory-built marker.
        this.source = sourceElement != null ? components.sourceElementFactory.source(sourceElement) : SourceMarker.NONE;
        this.typeLazy = components.storageManager.createLazyValue(new PresenceLambda(2, lookupTable, this));
        // This is null when there is no source element or when its argument list is empty.
        this.firstArgument = sourceElement != null ? (NamedItem2) CollectionsKt.firstOrNull(sourceElement.getArguments()) : null;
        this.varFlag = false;
    }

    @Override
    public final boolean getVarFlag() {
        return this.varFlag;
    }

    @Override
    public final QualifiedName getQualifiedName() {
        return this.containingDeclaration;
    }

    @Override
    public Map<Name, ValueHolder<?>> getArgumentValues() {
        return EmptyMapHolder.INSTANCE;
    }

    @Override
    public final SourceMarker getSource() {
        return this.source;
    }

    @Override
    public final AbstractTypeBase getType() {
        ValueProvider<Object>[] valueProviderArr = delegatedProperties;
        ValueProvider<Object> valueProvider = valueProviderArr[0];
        // The lazy result is cast to SimpleTypeBase, so the lambda behind typeLazy must produce
        // that type or a ClassCastException follows.
        return (SimpleTypeBase) this.typeLazy.invoke();
    }
}
