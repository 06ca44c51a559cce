/*
 * A view property that reads and writes a view's text through ViewAccessors.TextHelper, treating a
 * change as real only when the character content differs.
 */
package max;

import android.text.TextUtils;
import android.view.View;

public final class TextAccessor extends ViewAccessors.Property {
    public TextAccessor(int tagKey, Class type, int flags, int apiLevel) {
        super(tagKey, type, flags, apiLevel);
    }

    @Override
    public final Object get(View view) {
        return ViewAccessors.TextHelper.readText(view);
    }

    @Override
    public final boolean hasChanged(Object oldValue, Object newValue) {
        CharSequence oldText = (CharSequence) oldValue;
        CharSequence newText = (CharSequence) newValue;
        // TextUtils.equals compares characters and treats two nulls as equal, so "ab" held as a
        // String and as a StringBuilder is not a change.
        return !TextUtils.equals(oldText, newText);
    }

    @Override
    public final void set(View view, Object value) {
        CharSequence text = (CharSequence) value;
        ViewAccessors.TextHelper.writeText(view, text);
    }
}
