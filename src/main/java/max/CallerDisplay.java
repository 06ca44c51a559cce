/*
 * Supplies the display name and number for a caller entry. When the call's peer URI is the
 * anonymous SIP address, the name becomes the localized "number unavailable" string.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public final class CallerDisplay implements CallerEntries.CallerInfo {

    public final String displayName;

    public final String number;

    public final CallInterfaceImpl source;

    public final CallSessionProvider resources;

    public CallerDisplay(CallInterfaceImpl callInterface, CallSessionProvider resources, String name, String number) {
        this.source = callInterface;
        this.resources = resources;
        displayName = name;
        this.number = number;
    }

    @Override
    public final String getDisplayName() {
        // The comparison ignores case and is made again on every call, so it follows the current
        // URI of source.
        return "\"Anonymous\" <sip:anonymous@anonymous.invalid>".equalsIgnoreCase(source.getPhoneUri()) ?
                resources.context.getString(R.string.number_unavailable) : displayName;
    }

    @Override
    public final String getNumber() {
        return number;
    }
}
