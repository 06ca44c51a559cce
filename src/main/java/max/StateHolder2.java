/*
 * Interface for objects that report a SessionState3 and whether they are ready, on top of
 * FunctionDescriptor2.
 */
package max;

public interface StateHolder2 extends FunctionDescriptor2 {
    SessionState3 getState();

    boolean isReady();
}
