/*
 * Kotlin property reference on UnavailableReason that ChatAvailability uses for its one-call
 * state; get reads getOneCallMessageId and boxes it as an Integer.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class NotAvailableInOneCallErrorProperty extends PropertyReference1Impl {
    /**
     * The single shared instance; the name and signature strings are only reflection metadata, and
     * get does not read them.
     */
    public static final NotAvailableInOneCallErrorProperty INSTANCE = new NotAvailableInOneCallErrorProperty(UnavailableReason.class,
            "notAvailableInOneCallError", "getNotAvailableInOneCallError()I", 0);

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public final Object get(Object obj) {
        // Only an UnavailableReason is accepted: other types throw ClassCastException, and null
        // throws NullPointerException.
        return Integer.valueOf(((UnavailableReason) obj).getOneCallMessageId());
    }

    public NotAvailableInOneCallErrorProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
