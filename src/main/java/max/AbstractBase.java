/*
 * Abstract BaseComponent subclass that only forwards its ComponentArgs to the superclass
 * constructor.
 */
package max;

public abstract class AbstractBase extends BaseComponent {

    public AbstractBase(ComponentArgs safeParcel) {
        super(safeParcel);
    }
}
