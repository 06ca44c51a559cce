/*
 * Lists each chat availability state with whether chat is enabled and a function that maps an
 * UnavailableReason to an Integer message id; each disabled state takes its id from one of the
 * property objects below.
 */
package max;

import com.cysadex.overlay.ui.UnavailableReason;

public enum ChatAvailability {
    ENABLED(true, new IndexedFunction(5)),
    DISABLED_NOT_SIGNED_INTO_CHAT(false, NotSignedIntoChatErrorProperty.INSTANCE),
    DISABLED_NOT_IM_CONTACT(false, NotImContactErrorProperty.INSTANCE),
    DISABLED_NOT_AVAILABLE_IN_1_CALL(false, NotAvailableInOneCallErrorProperty.INSTANCE),
    DISABLED_NOT_AVAILABLE_IN_2_CALLS(false, NotAvailableInTwoCallsErrorProperty.INSTANCE),
    DISABLED_NOT_AVAILABLE_NO_NUMBER(false, NotAvailableNoNumberErrorProperty.INSTANCE);
    
    public final Transform<UnavailableReason, Integer> errorMessageId;
    public final boolean enabled;

    ChatAvailability(boolean enabled, Transform<? super UnavailableReason, Integer> errorMessageId) {
        this.enabled = enabled;
        // The cast is unchecked, but a transform that accepts any supertype of UnavailableReason
        // can also take an UnavailableReason.
        this.errorMessageId = (Transform<UnavailableReason, Integer>) errorMessageId;
    }
}
