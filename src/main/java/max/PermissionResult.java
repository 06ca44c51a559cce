/*
 * Lists the three outcomes of a permission request, each carrying readable text in label.
 */
package max;

public enum PermissionResult {
    GRANTED("Granted"),
    DENIED("Denied"),
    PERMANENTLY_DENIED("Permanently denied");

    public final String label;

    PermissionResult(String label) {
        this.label = label;
    }
}
