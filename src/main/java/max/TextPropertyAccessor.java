/*
 * Exposes a view's text as an animatable property: values are read and written through
 * ViewAnimatorCompat.TextApi, and a change is detected by comparing text content rather than
 * object identity.
 */
package max;

import android.text.TextUtils;
import android.view.View;

public final class TextPropertyAccessor extends ViewAnimatorCompat.ViewProperty {
    @Override
    public final Object getValue(View view) {
        return ViewAnimatorCompat.TextApi.getText(view);
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewAnimatorCompat.TextApi.setText(view, (CharSequence) obj);
    }

    public TextPropertyAccessor(int i, Class cls, int i2, int i3) {
        // All four arguments are passed unchanged to ViewProperty.
        super(i, cls, i2, i3);
    }

    @Override
    public final boolean isChanged(Object obj, Object obj2) {
        // TextUtils.equals compares characters and treats two nulls as equal, so a String and a
        // Spanned with the same characters count as unchanged.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
