/*
 * Wraps the annotated type taken from a module descriptor at construction as a type reference that
 * reports kind 3, always counts as specified, and returns itself from bind whatever the arguments.
 */
package max;

public final class TypeRefAdapter extends AbstractTypeRef {

    public final AnnotatedType annotatedType;

    public TypeRefAdapter(AbstractModuleDescriptor descriptor) {
        annotatedType = descriptor.getAnnotatedType();
    }

    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final Match bind(ActionArgs args) {
        return this;
    }

    @Override
    public final boolean isSpecified() {
        return true;
    }

    @Override
    public final AbstractTypeBase getType() {
        return annotatedType;
    }
}
