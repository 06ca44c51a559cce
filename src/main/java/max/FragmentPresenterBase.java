/*
 * Abstract base that only passes a fragment and a string to its superclass constructor.
 */
package max;

public abstract class FragmentPresenterBase extends FragmentScopedException {
    public FragmentPresenterBase(androidx.fragment.app.Fragment fragment, String str) {
        super(fragment, str);
    }
}
