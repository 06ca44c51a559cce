/*
 * Packs twelve numbered one-argument functions and a default into one Callback4, choosing among
 * them by the caseId fixed at construction. invoke casts its argument to the type its case
 * expects, so input of another type throws ClassCastException. The cases cover string formatting,
 * rebuilding an emergency location, two database queries and JSON encoding.
 */
package max;

import android.accounts.Account;
import android.text.Editable;

import com.cysadex.network.si.responses.SIResponseCivicAddress;
import com.cysadex.network.si.responses.SIResponseEmergencyLocation;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

public final class MultiMapper implements Callback4 {
    /**
     * Selects the branch in invoke: values 0 to 11 have their own case, and every other value
     * takes the default.
     */
    public final int caseId;

    public MultiMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return MiscUtils.sha224((String) obj);
            case 1:
                SIResponseEmergencyLocation response = (SIResponseEmergencyLocation) obj;
                String bssid = response.getBssid();

                // A missing BSSID is replaced by a fixed default address. A present one is
                // upper-cased with Locale.ROOT so the result does not depend on the device locale;
                // for example, "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF".
                String bssidExpectUpper;
                if (bssid != null) {
                    bssidExpectUpper = bssid.toUpperCase(Locale.ROOT);
                } else {
                    bssidExpectUpper = "02:00:00:00:00:00";
                }

                String publicIP = response.getPublicIP();
                String address = response.getInternalSubnet();

                SIResponseCivicAddress cr = response.getCivicAddress();
                String numberPrefix = cr.getNumberPrefix();
                String numberSuffix = cr.getNumberSuffix();
                String preDirectional = cr.getPreDirectional();
                String streetName = cr.getStreetName();
                String streetSuffix = cr.getStreetSuffix();
                String postDirectional = cr.getPostDirectional();
                String addressLine2 = cr.getAddressLine2();
                String city = cr.getCity();
                String stateOrProvince = cr.getStateOrProvince();
                String postalCode = cr.getPostalCode();
                String country = cr.getCountry();

                // Copies the civic address field by field into a new object, so the returned
                // location shares no address instance with the input.
                SIResponseCivicAddress locationInfo = new SIResponseCivicAddress(
                    numberPrefix, numberSuffix, preDirectional, streetName, 
                    streetSuffix, postDirectional, addressLine2, city, stateOrProvince, 
                    postalCode, country
                );

                return new SIResponseEmergencyLocation(bssidExpectUpper, publicIP, address, locationInfo);
            case 2:
                // Guess: the contact's data (R8's getter name was toValue).
                return ((RawContact) obj).data;
            case 3:
                // Appends a star; for example, "abc" becomes "abc*".
                return ((String) obj).concat("*");
            case 4:
                SqlCursor favouritesCursor = ((Database) obj).query("SELECT * FROM favourites");
                try {
                    SqlCursor cursor = favouritesCursor;
                    // Column positions are looked up by name once, before the row loop.
                    int columnIndexOrThrow = SharedHelpers.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow2 = SharedHelpers.getColumnIndexOrThrow(cursor, "contactId");
                    int columnIndexOrThrow3 = SharedHelpers.getColumnIndexOrThrow(cursor, "presence");
                    int columnIndexOrThrow4 = SharedHelpers.getColumnIndexOrThrow(cursor, "lookupUri");
                    int columnIndexOrThrow5 = SharedHelpers.getColumnIndexOrThrow(cursor, "jid");
                    int columnIndexOrThrow6 = SharedHelpers.getColumnIndexOrThrow(cursor, "isGroupContact");
                    int columnIndexOrThrow7 = SharedHelpers.getColumnIndexOrThrow(cursor, "group_name");
                    int columnIndexOrThrow8 = SharedHelpers.getColumnIndexOrThrow(cursor, "groupId");
                    int columnIndexOrThrow9 = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_level");
                    int columnIndexOrThrow10 = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList();
                    // Each row becomes one Favourite. Nullable columns map SQL NULL to Java null,
                    // presence_level is narrowed to an int, and isGroupContact is true for any
                    // nonzero value.
                    while (cursor.moveToNext()) {
                        Favourite favourite = new Favourite((cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow)), (cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2))), (cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3)), (cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4)), (cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5)), ((int) cursor.getLong(columnIndexOrThrow6)) != 0, (cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)), (cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8))), (cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf((int) cursor.getLong(columnIndexOrThrow9))));
                        cursor.getLong(columnIndexOrThrow10);
                        arrayList.add(favourite);
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the cursor both on return and on exception.
                    favouritesCursor.close();
                }
            case 5:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 6:
                // SUM over a comparison that yields 1 or 0 counts matching rows. One query
                // therefore gives both how many groups support login and logout and how many are
                // logged in.
                SqlCursor groupsCursor = ((Database) obj).query("SELECT SUM(login_logout_supported=1) as numberOfLoginLogoutSupportedGroups,\n        SUM(logged_in=1) as numberOfCurrentlyLoggedInGroups FROM mlhgs");
                try {
                    SqlCursor sqlCursor = groupsCursor;
                    // Reads only the first row, by column position; if there is no row, the result
                    // is null.
                    LoginGroupCounts loginGroupCounts = sqlCursor.moveToNext() ? new LoginGroupCounts(((int) sqlCursor.getLong(0)), ((int) sqlCursor.getLong(1))) : null;
                    return loginGroupCounts;
                } finally {
                    groupsCursor.close();
                }
            case 7:
                Account account = (Account) obj;
                // Returns the fixed string "?" whatever account is passed.
                return "?";
            case 8:
                String colour = (String) obj;
                // Builds a key such as "report_recipients.red" from "red".
                return "report_recipients.".concat(colour);
            case 9:
                RecipientHolder data = (RecipientHolder) obj;
                Json json = RecipientJson.json;
                // Serializes only the holder's recipient field with RecipientJson.codec.
                return RecipientJson.codec.encode(data.recipient);
            case 10:
                return ((TypedIterable) obj).iterator();
            case 11:
                String longString = (String) obj;
                // Non-blank text gets four leading spaces, so "ab" becomes "    ab". Blank text
                // shorter than four characters becomes exactly four spaces, and longer blank text
                // is returned as is.
                return StringsKt.isBlank(longString) ? longString.length() < 4 ? "    " : longString : "    ".concat(longString);
            default:
                // The cast rejects input that is not an Editable; the result is always Unit.
                Editable editable = (Editable) obj;
                return Unit.INSTANCE;
        }
    }
}
