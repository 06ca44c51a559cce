/*
 * Adds no behaviour; it only passes a FragmentArgs delegate to the CursorValueList constructor.
 */
package max;

public final class DelegatingWrapper3 extends CursorValueList {

    public DelegatingWrapper3(FragmentArgs delegate) {
        super(delegate);
    }

}
