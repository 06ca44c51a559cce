/*
 * Callback interface with a single no-argument, no-result invoke method.
 */
package max;

public interface Callback5 {

    void invoke();

}
