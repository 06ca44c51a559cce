package max;

import android.content.Context;

/**
 * The sender of a meeting invite as the IM server (AMS) names it. Its address is
 * "number@domain", so the number is the part before the '@'; an address without a domain is the
 * number itself.
 */
public final class AmsContact {
    public final String number;

    public AmsContact(Context context, String address) {
        if (address == null) {
            this.number = null;
        } else {
            int at = address.indexOf('@');
            this.number = at < 0 ? address : address.substring(0, at);
        }
    }
}
