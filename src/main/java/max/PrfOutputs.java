/*
 * A Parcelable value holding an enabled flag and a raw results byte array. equals and hashCode
 * both compare the array by content, so two instances with equal bytes and flag match. toJson
 * gives an object with enabled and a results object whose first and optional second entries are
 * unpadded URL-safe Base64 of 32-byte slices. writeToParcel writes the flag as field 1 and the
 * bytes as field 2 inside one header.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PrfOutputs extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PrfOutputs> CREATOR = new PrfOutputsCreator();
    public final boolean enabled;
    public final byte[] results;

    public PrfOutputs(byte[] results, boolean enabled) {
        this.enabled = enabled;
        this.results = results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PrfOutputs)) {
            return false;
        }
        PrfOutputs prfOutputs = (PrfOutputs) obj;
        // Arrays.equals compares content and treats two null arrays as equal.
        return this.enabled == prfOutputs.enabled && Arrays.equals(this.results, prfOutputs.results);
    }

    @Override
    public final int hashCode() {
        byte[] bytes = this.results;
        // Hashes the array's content, not its identity, to stay consistent with equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled), Integer.valueOf(Arrays.hashCode(bytes))});
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("enabled", this.enabled);
            JSONObject resultsJson = new JSONObject();
            byte[] bytes = this.results;
            // With null results the results object is written empty.
            if (bytes != null) {
                // copyOfRange pads with zeros past the end, so a 20-byte array yields 32 bytes, 12
                // of them zero, and an empty array yields 32 zeros.
                byte[] first = Arrays.copyOfRange(bytes, 0, 32);
                // 11 = URL-safe, no wrap, no padding
                resultsJson.put("first", Base64.encodeToString(first, 11));
                // Only an array of exactly 64 bytes gets a second entry; a 48-byte one keeps just
                // its first 32 bytes.
                if (bytes.length == 64) {
                    resultsJson.put("second", Base64.encodeToString(Arrays.copyOfRange(bytes, 32, 64), 11));
                }
            }
            json.put("results", resultsJson);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException("Error encoding AuthenticationExtensionsPrfOutputs to JSON object", e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        // The flag goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        CommonUtils.writeByteArrayField(parcel, 2, this.results);
        CommonUtils.finishVariableHeader(parcel, header);
    }

}
