/*
 * Supplies a piece of text on demand through a single method.
 */
package max;

public interface TextProvider {
    CharSequence getText();
}
