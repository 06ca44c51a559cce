package max;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static volatile CustomEditableFactory instance;

    public static final Object lock = new Object();
    public static Class<?> editableClass;

    /**
     * Uses SpannableBuilder only once editableClass is set; until then the platform's default
     * Editable is returned.
     */
    @Override
    public final Editable newEditable(CharSequence source) {
        Class<?> cls = editableClass;
        if (cls != null) {
            return androidx.emoji2.text.SpannableBuilder.create(cls, source);
        } else {
            return super.newEditable(source);
        }
    }
}
