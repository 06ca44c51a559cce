/*
 * Immutable value for one call-forwarding profile, holding an id, a display name and a voicemail
 * flag, built from a JSON object. The factory reads the id, picks a localized name for three known
 * ids and the JSON presentation name for any other, and sets the flag only for the forward id.
 * equals and hashCode cover all three fields, and toString redacts the name.
 */
package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileEntry {
    public final String displayName;
    public final String profileId;
    public final boolean voicemailEnabled;

    public static final class ProfileFactory {
        public static ProfileEntry fromJson(Context context, JSONObject jSONObject) {
            boolean z;
            String str;
            Logger3 logger = CallForwardingProfile.log;
            String string = CallForwardingProfile.JsonPath.getString("Id._", jSONObject);
            // Matching first on the hash and then on equals means a string that shares a hash with
            // a known id still falls back to the presentation name.
            switch (string.hashCode()) {
                case -406077488:
                    if (string.equals("ProfileNormal")) {
                        str = context.getString(R.string.call_manager_normal);
                        z = false;
                        break;
                    }
                    str = CallForwardingProfile.JsonPath.getString("PresentationName._", jSONObject);
                    z = false;
                    break;
                case 1035240866:
                    if (string.equals("ProfileRingYourPhone")) {
                        str = context.getString(R.string.call_manager_ring_subscriber);
                        z = false;
                        break;
                    }
                    str = CallForwardingProfile.JsonPath.getString("PresentationName._", jSONObject);
                    z = false;
                    break;
                case 1786703100:
                    if (string.equals("ProfileForward")) {
                        // ProfileForward shows the send-to-voicemail label and is the only id that
                        // sets the voicemail flag.
                        str = context.getString(R.string.icm_send_to_voicemail);
                        z = true;
                        break;
                    }
                    str = CallForwardingProfile.JsonPath.getString("PresentationName._", jSONObject);
                    z = false;
                    break;
                default:
                    // Ids that match none of the three names take their name from
                    // PresentationName._ in the JSON.
                    str = CallForwardingProfile.JsonPath.getString("PresentationName._", jSONObject);
                    z = false;
                    break;
            }
            return new ProfileEntry(string, str, z);
        }
    }

    public static ProfileEntry fromJson(Context context, JSONObject json) {
        return ProfileFactory.fromJson(context, json);
    }

    /**
     * Arguments come in the order id, name, flag, which differs from the order the fields are
     * declared in.
     */
    public ProfileEntry(String str, String str2, boolean z) {
        this.profileId = str;
        this.displayName = str2;
        this.voicemailEnabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileEntry)) {
            return false;
        }
        ProfileEntry profileEntry = (ProfileEntry) obj;
        if (Intrinsics.areEqual(this.profileId, profileEntry.profileId) && Intrinsics.areEqual(this.displayName, profileEntry.displayName) && this.voicemailEnabled == profileEntry.voicemailEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the id hash times 31 with the name through HashHelper.combine, then adds the hash
        // of the flag.
        return Boolean.hashCode(this.voicemailEnabled) + HashHelper.combine(this.displayName, this.profileId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        LogRedactor.INSTANCE.getClass();
        // Only the display name passes through LogRedactor.redact; the id and the flag are printed
        // as they are.
        return io.sentry.android.core.u0.i(StringBuilders.of("{Id=", this.profileId, ",name=", LogRedactor.redact(this.displayName), ",vm="), this.voicemailEnabled, "}");
    }
}
