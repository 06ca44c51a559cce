/*
 * Declares one action with no arguments and no result, run through execute.
 */
package max;

public interface Callback {
    void execute();
}
