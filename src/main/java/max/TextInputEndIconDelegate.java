/*
 * A TextInputDelegate subtype that only forwards its constructor argument to TextInputDelegate.
 */
package max;

public final class TextInputEndIconDelegate extends TextInputDelegate {
    public TextInputEndIconDelegate(com.google.android.material.textfield.a endLayout) {
        super(endLayout);
    }
}
