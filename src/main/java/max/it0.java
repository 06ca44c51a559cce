/*
 * Subclass that adds nothing, passing its one constructor argument to the superclass.
 */
package max;

public final class it0 extends ko {
    public it0(iv0 iv0Var) {
        super(iv0Var);
    }
}
