/*
 * Subclass of CursorValueList that adds nothing and only passes the FragmentArgs to its parent.
 */
package max;

public final class ObservableResultBody extends CursorValueList {
    public ObservableResultBody(FragmentArgs underlyingPromise) {
        super(underlyingPromise);
    }
}
