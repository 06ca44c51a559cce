package max;

import java.io.Serializable;

/**
 * The number a call was placed to, from the call status event, and whether it was the user's
 * additional (business) number.
 */
public final class AdditionalNumber implements Serializable {
    public final String number;
    public final boolean callOnAdditionalNumber;

    public AdditionalNumber(String number, boolean callOnAdditionalNumber) {
        this.number = number;
        this.callOnAdditionalNumber = callOnAdditionalNumber;
    }

    public final boolean isBusiness() {
        return callOnAdditionalNumber;
    }
}
