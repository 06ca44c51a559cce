/*
 * Abstract type that holds two AnnotatedType values and answers arguments, attributes,
 * constructor, nullability and member scope by forwarding to whichever type delegate() returns.
 * Subclasses choose the delegate and supply renderDescription, which takes a separate renderer for
 * each of the two types.
 */
package max;

import java.util.List;

public abstract class DelegatingClassDescriptor extends ModuleDescriptor implements FlexibleMarker {

    public final AnnotatedType first;
    public final AnnotatedType second;

    public DelegatingClassDescriptor(AnnotatedType first, AnnotatedType second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final List<Match> getArguments() {
        return delegate().getArguments();
    }

    @Override
    public ImmutableKeyedArrayMap getAttributes() {
        return delegate().getAttributes();
    }

    @Override
    public final TypeConstructor getConstructor() {
        return delegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return delegate().isMarkedNullable();
    }

    @Override
    public MemberScope2 getMemberScope() {
        return delegate().getMemberScope();
    }

    public abstract String renderDescription(TypeRenderer rendererForFirstType, TypeRenderer rendererForSecondType);

    /**
     * Each forwarded getter calls this again, and nothing here caches its result.
     */
    public abstract AnnotatedType delegate();

    @Override
    public String toString() {
        // Prints through the default type renderer rather than through the delegate's own
        // toString.
        return TypeRenderers.DEFAULT.renderType(this);
    }
}
