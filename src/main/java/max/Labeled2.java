/*
 * Exposes a label and a description as two plain strings.
 */
package max;

public interface Labeled2 {
    String getDescription();

    String getLabel();
}
