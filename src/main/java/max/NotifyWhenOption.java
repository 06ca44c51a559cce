/*
 * Enumerates four notification choices, each with a stored int value, a string resource for its
 * label and a priority; toString appends the resource id and value.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public enum NotifyWhenOption {
    NEVER(0, R.string.settings_notifywhen_value_never, 4),
    VOICEMAIL(1, R.string.settings_notifywhen_value_voicemail, 1),
    TEXT(2, R.string.settings_notifywhen_value_text, 2),
    BOTH(3, R.string.settings_notifywhen_value_both, 3);

    public final int value;
    public final int stringResId;
    public final int priority;

    NotifyWhenOption(int i, int i2, int j) {
        value = i;
        stringResId = i2;
        priority = j;
    }

    @Override
    public String toString() {
        return super.toString() + ", string id: " + stringResId + ", value " + value;
    }
}
