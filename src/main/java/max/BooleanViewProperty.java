/*
 * Animatable view property whose value is a Boolean held in a view tag. Reads and writes go
 * through the helper's tag accessors, and values() reports a change only when the effective flag
 * differs.
 */
package max;

import android.view.View;

public final class BooleanViewProperty extends ViewAnimatorCompatHelper.ViewPropertyCompat {
    public BooleanViewProperty(int tagKey, Class type, int minSdk, int changeType) {
        super(tagKey, type, minSdk, changeType);
    }

    @Override
    public final Object getValue(View view) {
        return ViewAnimatorCompatHelper.ViewAnimationHelper.getBooleanVariableTag(view);
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewAnimatorCompatHelper.ViewAnimationHelper.setBooleanVariableTag(view, (Boolean) obj);
    }

    @Override
    public final boolean values(Object oldValue, Object newValue) {
        Boolean oldFlag = (Boolean) oldValue;
        Boolean newFlag = (Boolean) newValue;
        // null counts as false
        boolean oldSet = oldFlag != null && oldFlag.booleanValue();
        boolean newSet = newFlag != null && newFlag.booleanValue();
        // Example: old null and new FALSE both read as false, so no change is reported; old null
        // and new TRUE gives true.
        return oldSet != newSet;
    }
}
