/*
 * Property reference on UnavailableReason that gives ChatAvailability the message id for its
 * no-number state, read through getNoNumberMessageId and boxed.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class NotAvailableNoNumberErrorProperty extends PropertyReference1Impl {
    /**
     * Shared instance; the name, signature and flag go only to PropertyReference1Impl as metadata.
     */
    public static final NotAvailableNoNumberErrorProperty INSTANCE = new NotAvailableNoNumberErrorProperty(UnavailableReason.class,
            "notAvailableNoNumberError", "getNotAvailableNoNumberError()I", 0);

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public final Object get(Object obj) {
        // A wrong argument type throws ClassCastException, and null throws NullPointerException.
        return Integer.valueOf(((UnavailableReason) obj).getNoNumberMessageId());
    }

    public NotAvailableNoNumberErrorProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
