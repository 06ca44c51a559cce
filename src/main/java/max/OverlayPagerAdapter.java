/*
 * Adds no behaviour to CursorValueList; the constructor passes both arguments straight on.
 */
package max;

public final class OverlayPagerAdapter extends CursorValueList {
    public OverlayPagerAdapter(FragmentArgs source, int i) {
        super(source, i);
    }
}
