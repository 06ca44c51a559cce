/*
 * Each state carries title and ticker resources, whether it is persistent, and an icon. Only
 * ACTIVE sets these directly; the other states derive them from a flags int.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public enum RegistrationState {
    ACTIVATING(R.string.notify_registering_ticker, -1, 12),
    ACTIVE(R.string.notification_foreground_service_title, -1, false, R.drawable.notify_icon_online_network_ok),
    FAILED(R.string.notify_register_fail_ticker, -1, 12),
    NO_ACCOUNT(R.string.notify_noaccount_ticker, R.string.notify_noaccount_ticker, 12),
    INACTIVE(-1, -1, 8);

    public final int titleRes;
    public final int tickerRes;
    public final boolean persistent;
    public final int iconRes;

    /**
     * persistent is the 4 bit of flags, and the icon is the offline one. Example: 12 has the 4 bit
     * set, so it is persistent, while 8 does not.
     */
    RegistrationState(int titleRes, int tickerRes, int flags) {
        this(titleRes, tickerRes, (flags & 4) != 0, R.drawable.notify_icon_offline);
    }

    RegistrationState(int titleRes, int tickerRes, boolean persistent, int iconRes) {
        this.titleRes = titleRes;
        this.tickerRes = tickerRes;
        this.persistent = persistent;
        this.iconRes = iconRes;
    }
}
