/*
 * Object factory whose createInstance delegates directly to the base create with the resolve
 * context.
 */
package max;

public final class ResponseConverter<T> extends ObjectFactory<T> {
    public ResponseConverter(Definition<T> definition) {
        super(definition);
    }

    @Override
    public T createInstance(ResolveContext context) throws DefinitionException {
        return super.create(context);
    }
}
