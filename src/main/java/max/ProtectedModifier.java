/*
 * Visibility for protected static members: it shows as protected with a protected static note, and
 * normalized returns the plain Protected visibility.
 */
package max;

public final class ProtectedModifier extends Visibility2 {
    public static final ProtectedModifier PROTECTED_STATIC = new ProtectedModifier("protected_static", true);

    @Override // max.Visibility2
    public final String displayName() {
        return "protected/*protected static*/";
    }

    @Override // max.Visibility2
    public final Visibility2 normalized() {
        return VisibilityKinds.Protected.INSTANCE;
    }

    public ProtectedModifier(String s, boolean z) {
        super(s, z);
    }
}
