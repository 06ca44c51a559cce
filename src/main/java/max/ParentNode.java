/*
 * ConstraintWidget that owns a list of child widgets and passes work down the tree. layout
 * recurses only into children that are themselves ParentNode, while resetSolverVariables reaches
 * every child after resetting this node. reset clears the children before the base reset.
 */
package max;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class ParentNode extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void layout() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        // The null check lets layout run without failing when the public children field has been
        // set to null.
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof ParentNode) {
                    ((ParentNode) constraintWidget).layout();
                }
            }
        }
    }

    @Override // max.ConstraintWidget
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override // max.ConstraintWidget
    public final void resetSolverVariables(androidx.constraintlayout.core.Cache cacheRecord) {
        super.resetSolverVariables(cacheRecord);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(cacheRecord);
        }
    }
}
