/*
 * Describes a classifier with a value, display and owner names, modifier flags and a matches test.
 */
package max;

public interface Descriptor<T> extends max.MarkerInterface, max.AnnotationHolder, kotlin.reflect.KClassifier {
    T getValue();

    String getDisplayName();

    String getOwnerName();

    boolean isClosed();

    boolean isAbstract();

    boolean isExtensible();

    boolean isNested();

    boolean matches(Object obj);

    @Override
    int hashCode();
}
