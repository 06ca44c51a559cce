/*
 * Model element that also exposes its type as a Source.
 */
package max;


public interface TypedElement2 extends ModelElement {
    Source getType();
}
