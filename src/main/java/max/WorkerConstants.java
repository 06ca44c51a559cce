/*
 * Holds the logging tag for the worker factory, built once when the class loads.
 */
package max;

public final class WorkerConstants {
    public static final String TAG;

    static {
        String nameWithoutPackage = "WorkerFactory";
        TAG = Logger2.createTag(nameWithoutPackage);
    }
}
