/*
 * Final wrapper that adds nothing to WrapperBase and only passes its Payload2 up.
 */
package max;

public final class DelegatingWrapper extends WrapperBase {
    public DelegatingWrapper(Payload2 v) {
        super(v);
    }
}
