/*
 * Contract for an object that exposes a name string and a value string.
 */
package max;

public interface NamedValue {
    String getName();

    String getValue();
}
