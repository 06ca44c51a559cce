/*
 * Property reference that ChatAvailability uses for its not-signed-in state; get reads
 * getNotSignedInMessageId from an UnavailableReason and boxes it.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class NotSignedIntoChatErrorProperty extends PropertyReference1Impl {
    /**
     * Shared instance; the name and signature strings serve reflection only.
     */
    public static final NotSignedIntoChatErrorProperty INSTANCE = new NotSignedIntoChatErrorProperty(UnavailableReason.class,
            "notSignedIntoChatError", "getNotSignedIntoChatError()I", 0);

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public final Object get(Object obj) {
        // A null argument throws NullPointerException, and any other type throws
        // ClassCastException.
        return Integer.valueOf(((UnavailableReason) obj).getNotSignedInMessageId());
    }

    public NotSignedIntoChatErrorProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
