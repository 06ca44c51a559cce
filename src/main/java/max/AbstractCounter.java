/*
 * Abstract base giving subclasses one public, mutable int count field.
 */
package max;

public abstract class AbstractCounter {
    public int count;
}
