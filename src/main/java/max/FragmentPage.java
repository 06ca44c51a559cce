/*
 * Adds no behavior; passes the fragment and tag to FragmentPresenterBase.
 */
package max;

public final class FragmentPage extends FragmentPresenterBase {
    public FragmentPage(androidx.fragment.app.Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
