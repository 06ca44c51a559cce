/*
 * Transformer that returns each type it is given unchanged, as the same reference.
 */
package max;

public final class IdentityTransformer implements Transformer {
    @Override
    public final TypeRef transform(TypeRef type) {
        return type;
    }
}
