/*
 * Adapts a bound NameLookup receiver to a one-argument function: invoke casts its argument to Name
 * and returns the receiver's lookup result.
 */
package max;

public final class ReceiverInvoker extends FunctionRef implements SingleArgFunction {
    @Override
    public final Object invoke(Object value) {
        Name name = (Name) value;
        return ((NameLookup) this.receiver).lookup(name);
    }

    public ReceiverInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
