/*
 * Declares callbacks for when something is shown, hidden or dismissed.
 */
package max;

public interface Visibility {
    void onDismiss();

    void onHide();

    void onShow();
}
