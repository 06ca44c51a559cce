/*
 * Abstract base that passes its wrapped value to ValueHolder's constructor.
 */
package max;

public abstract class ValueWrapperBase extends ValueHolder {
    public ValueWrapperBase(Object obj) {
        super(obj);
    }
}
