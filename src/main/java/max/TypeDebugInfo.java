/*
 * Builds a multi-line debug description of an ActionSource: its string form, hash code and class
 * name.
 */
package max;

public final class TypeDebugInfo {
    public static final String describe(ActionSource actionSource) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("type: " + actionSource);
        sb2.append('\n');
        sb2.append("hashCode: " + actionSource.hashCode());
        sb2.append('\n');
        sb2.append("javaClass: " + actionSource.getClass().getCanonicalName());
        sb2.append('\n');
        // Walks from the source's own declaration up through each container until one is null,
        // writing every level's rendered qualified name and class.
        for (DeclarationNode node = actionSource.getDeclaration(); node != null; node = node.getContainer()) {
            sb2.append("fqName: " + NameRenderer.DEFAULT.renderFqName(node));
            sb2.append('\n');
            sb2.append("javaClass: " + node.getClass().getCanonicalName());
            sb2.append('\n');
        }
        return sb2.toString();
    }
}
