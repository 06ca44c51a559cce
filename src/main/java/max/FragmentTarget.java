/*
 * Passes a fragment and a string to the presenter base and adds no behaviour.
 */
package max;

public final class FragmentTarget extends FragmentPresenterBase {

    public FragmentTarget(androidx.fragment.app.Fragment jsonObject, String jsonData) {
        super(jsonObject, jsonData);
    }
}
