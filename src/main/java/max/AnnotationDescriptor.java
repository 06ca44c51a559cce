/*
 * Describes one annotation use by its declaration and argument map within a module, and computes
 * its type lazily on first request rather than at construction.
 */
package max;

import java.util.Map;
import kotlin.LazyThreadSafetyMode;

public final class AnnotationDescriptor implements Annotated {
    public final ModuleInfo module;
    public final QualifiedName declaration;
    public final Map<Name, ValueHolder<?>> arguments;
    public final Object typeLazy;

    public AnnotationDescriptor(ModuleInfo moduleInfo, QualifiedName qualifiedName, Map map) {
        this.module = moduleInfo;
        this.declaration = qualifiedName;
        this.arguments = map;
        // PUBLICATION mode lets concurrent first calls each compute the type, but only one result
        // is kept and returned from then on.
        LazyProvider provider = new LazyProvider(this, 1);
        this.typeLazy = CommonUtils.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }

    @Override
    public final QualifiedName getDeclaration() {
        return this.declaration;
    }

    @Override
    public final Map<Name, ValueHolder<?>> getArguments() {
        return this.arguments;
    }

    @Override
    public final SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }

    @Override
    public final AbstractTypeBase getType() {
        return (AbstractTypeBase) ((LazyValue) this.typeLazy).getValue();
    }
}
