/*
 * Annotated member exposing its name, its type source and whether it is nullable.
 */
package max;


public interface TypedProperty extends AnnotationOwner {
    boolean isNullable();

    Name getName();

    Source getType();
}
