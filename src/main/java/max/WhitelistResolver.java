/*
 * Resolves an action source to a match built from its declaration descriptor, but only when the
 * list contains that source by equals; any other source gives null.
 */
package max;

import java.util.ArrayList;

public final class WhitelistResolver extends wj4 {
    public final ArrayList list;

    public WhitelistResolver(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final Match g(ActionSource actionSource) {
        if (!this.list.contains(actionSource)) {
            return null;
        }
        // The descriptor must be an IndexedNumber, or the cast throws ClassCastException.
        return FlexibilityUtils.create((IndexedNumber) actionSource.getDeclarationDescriptor());
    }
}
