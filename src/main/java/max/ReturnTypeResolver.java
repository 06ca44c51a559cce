/*
 * A deferred producer. When invoked, it uses the resolver context's annotation loader to load the
 * annotations on the callable's return type from the given message. The container is built from
 * the containing declaration.
 */
package max;

public final class ReturnTypeResolver implements Producer {
    public final DeclarationReader resolver;
    public final ProtoMessage message;
    public final CallSession callable;

    public ReturnTypeResolver(DeclarationReader resolver, ProtoMessage message, CallSession callable) {
        this.resolver = resolver;
        this.message = message;
        this.callable = callable;
    }

    @Override
    public final Object invoke() {
        return (ValueHolder) this.resolver.context.components.annotationLoader.loadAnnotations(this.resolver.asContainer(this.resolver.context.containingDeclaration), this.message, this.callable.getReturnType());
    }
}
