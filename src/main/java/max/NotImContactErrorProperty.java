/*
 * Property reference that gives ChatAvailability the not-an-IM-contact message id, read from an
 * UnavailableReason through getNotImContactMessageId.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class NotImContactErrorProperty extends PropertyReference1Impl {
    /**
     * Shared instance; the strings and flag are reflection metadata for PropertyReference1Impl.
     */
    public static final NotImContactErrorProperty INSTANCE = new NotImContactErrorProperty(UnavailableReason.class,
            "notImContactError", "getNotImContactError()I", 0);

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public final Object get(Object obj) {
        // Boxes the int id; a null or non-UnavailableReason argument throws.
        return Integer.valueOf(((UnavailableReason) obj).getNotImContactMessageId());
    }

    public NotImContactErrorProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
