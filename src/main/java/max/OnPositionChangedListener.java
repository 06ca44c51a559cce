/*
 * Callback reporting a new position together with its row and column.
 */
package max;

public interface OnPositionChangedListener {
    void onPositionChanged(int position, int row, int col);
}
