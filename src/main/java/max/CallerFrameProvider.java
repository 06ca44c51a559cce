/*
 * Lets an object return another provider of the same kind.
 */
package max;

public interface CallerFrameProvider {
    CallerFrameProvider getCallerFrame();
}
