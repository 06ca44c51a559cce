/*
 * Property reference on UnavailableReason that ChatAvailability uses for its two-calls state; get
 * returns getTwoCallsMessageId boxed as an Integer.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class NotAvailableInTwoCallsErrorProperty extends PropertyReference1Impl {
    /**
     * One shared instance is enough because the object keeps no per-call state; the strings only
     * describe the property.
     */
    public static final NotAvailableInTwoCallsErrorProperty INSTANCE = new NotAvailableInTwoCallsErrorProperty(UnavailableReason.class,
            "notAvailableInTwoCallsError", "getNotAvailableInTwoCallsError()I", 0);

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public final Object get(Object obj) {
        // A non-UnavailableReason argument throws ClassCastException, and null throws
        // NullPointerException.
        return Integer.valueOf(((UnavailableReason) obj).getTwoCallsMessageId());
    }

    public NotAvailableInTwoCallsErrorProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
