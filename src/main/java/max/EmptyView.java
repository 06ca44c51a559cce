/*
 * A bare View made from code; it lacks the constructor XML inflation needs.
 */
package max;

import android.content.Context;
import android.view.View;

public final class EmptyView extends View {
    public EmptyView(final Context context) {
        super(context);
    }
}
