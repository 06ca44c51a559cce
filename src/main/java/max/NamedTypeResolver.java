/*
 * Resolver that passes its name string to NamedResolverBase and adds nothing.
 */
package max;

public class NamedTypeResolver extends NamedResolverBase {
    public NamedTypeResolver(String str) {
        super(str);
    }
}
