/*
 * Copies settings from pre-registration data into app preferences: the PIN and password sync flag,
 * a region code derived from the numeric country code, and the access number. It then refreshes
 * the ContactFieldDecoder, which is fetched from this object's own Koin scope when it is a
 * KoinScopeComponent and from the global root scope otherwise.
 */
package max;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ConfigurationHandler extends ServiceBase {
  public static final Logger LOG = new Logger(ConfigurationHandler.class);

  public ConfigurationHandler() {
    super("Meta_Global_MetaSphere_Configuration");
  }

  @Override
  public final void processSubservice(JSONObject preRegData, JSONObject subservice, boolean isPreProv) throws JSONException {
    // A missing SyncPINAndPassword key is stored as false.
    boolean optBoolean = preRegData.optBoolean("SyncPINAndPassword", false);
    AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", optBoolean);
    boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
    ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder) (isScopeOwner
        ? ((KoinScopeComponent) (Object) this).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
    // getString throws JSONException when CountryCode is missing, and parseInt throws
    // NumberFormatException when it is not an integer; for example "44" becomes region GB.
    int countryCode = Integer.parseInt(preRegData.getString("CountryCode"));
    String regionCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);
    // libphonenumber returns ZZ for calling codes it does not know, so those codes fall back to
    // US.
    if ("ZZ".equalsIgnoreCase(regionCode)) {
      LOG.log(5, "Unknown country code for EAS - assume US");
      regionCode = "US";
    }
    AppPrefs.putString2("com.cysadex.cp.DTAC_16383.RegionCode", regionCode);
    AppPrefs.putString2("access number", preRegData.optString("AccessNumber"));
    ((ContactFieldDecoder) (isScopeOwner
        ? ((KoinScopeComponent) (Object) this).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null)).refresh();
  }
}
