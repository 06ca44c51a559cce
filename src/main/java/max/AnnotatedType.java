/*
 * Abstract base for annotated, possibly nullable types. The base-class hooks for flexible
 * nullability and attribute replacement forward to the subclasses' makeNullable and
 * substituteWith, so only those two need implementing.
 */
package max;

import kotlin.collections.CollectionsKt;

public abstract class AnnotatedType extends ModuleDescriptor implements Annotated, TypeMarker {
    @Override
    public ModuleDescriptor makeFlexibleNullable(boolean nullable) {
        return this.makeNullable(nullable);
    }

    @Override
    public ModuleDescriptor replaceAttributes(TypeAttributes attributes) {
        return this.substituteWith(attributes);
    }
    
    public abstract AnnotatedType makeNullable(boolean nullable);

    public abstract AnnotatedType substituteWith(TypeAttributes attributes);

    /**
     * Builds the text as each annotation in square brackets followed by a space, then the rendered
     * name, then the type arguments in angle brackets, then "?" when marked nullable; for example
     * "[…] Map<K, V>?".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (AnnotationDescriptor annotation : this.getAnnotations()) {
            sb.append("[" + Renderer.INSTANCE.renderAnnotation(annotation, null) + "] ");
        }
        sb.append(this.getRenderedName());
        // An empty argument list is skipped so that no bare "<>" is appended.
        if (!this.getArguments().isEmpty()) {
            CollectionsKt.joinTo(this.getArguments(), sb, ", ", "<", ">", -1, "...", null);
        }
        if (this.isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }
}
