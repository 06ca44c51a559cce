/*
 * Wraps a TextView and an EmojiTextViewHelper built for it; getFilters, setOption and setEnabled
 * pass straight through to that helper's inner helper. loadFromAttributes reads one boolean from
 * the view's styled attributes, index 14 of StyleableAttrs.TEXT_VIEW, and applies it through
 * setEnabled, using true when the attribute is absent.
 */
package max;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final EmojiTextViewHelper helper;
    public final TextView view;

    public TextViewHelper(TextView textView) {
        this.view = textView;
        this.helper = new EmojiTextViewHelper(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        return this.helper.helper.getFilters(filters);
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray attributes = this.view.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.TEXT_VIEW, i, 0);
        boolean enabled = true;
        try {
            if (attributes.hasValue(14)) {
                enabled = attributes.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled in finally, before setEnabled runs, even if reading the
            // value throws.
            attributes.recycle();
        }
        setEnabled(enabled);
    }

    public final void setOption(boolean z) {
        this.helper.helper.setOption(z);
    }

    public final void setEnabled(boolean z) {
        this.helper.helper.setEnabled(z);
    }
}
