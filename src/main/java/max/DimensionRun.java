/*
 * Layout run node whose orientation depends on whether its widget is a guideline. Once given a
 * value, it fixes that value and notifies each dependent.
 */
package max;

import java.util.ArrayList;

public class DimensionRun extends RunNode {
    public int x;

    public DimensionRun(WidgetNode componentNode) {
        super(componentNode);
        if (componentNode instanceof GuidelineNode) {
            this.orientation = Orientation.HORIZONTAL_DIMENSION;
        } else {
            this.orientation = Orientation.VERTICAL_DIMENSION;
        }
    }

    @Override
    public final void resolve(int v) {
        // Only the first resolve takes effect. Later calls, even with another value, are ignored,
        // and dependents are not notified twice.
        if (this.resolved)
            return;
        this.resolved = true;
        this.value = v;

        for (up0 dependent : (ArrayList<up0>) this.dependents) {
            dependent.a(dependent);
        }
    }
}
