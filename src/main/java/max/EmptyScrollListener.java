/*
 * Implements NestedScrollView.d with no members of its own.
 */
package max;

import androidx.core.widget.NestedScrollView;

public final class EmptyScrollListener implements NestedScrollView.d {
}
