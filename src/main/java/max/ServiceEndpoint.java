/*
 * Builds the pinned endpoint for each of the brand's services, one nested subclass per service,
 * each passing its result to the shared constructor. A subclass takes a host from a configured
 * URL, which comes from a string resource, the server config or the refresh URL. It takes its pin
 * keys from a resource split by MiscUtils.splitCsv or from a BrandConfig list. When the host is
 * missing, empty or unparsable, or the key list is empty, the endpoint is null. toString gives a
 * short service label.
 */
package max;

import android.content.res.Resources;

import com.cysadex.cp.DTAC_16383.R;

import java.util.List;
import okhttp3.HttpUrl;

public abstract class ServiceEndpoint {
   /**
    * Null unless the subclass found both a non-empty host and at least one pin key.
    */
   public final PinnedEndpoint endpoint;

   public ServiceEndpoint(PinnedEndpoint endpoint) {
      this.endpoint = endpoint;
   }

   public static final class CdapEndpoint extends ServiceEndpoint {
      public CdapEndpoint(BrandConfig brandConfig) {
         super(createEndpoint(brandConfig));
      }

      private static PinnedEndpoint createEndpoint(BrandConfig brandConfig) {
         Resources resources = brandConfig.resources;
         String url = resources.getString(R.string.BRAND_CDAP_SERVICE_BASE_URL);
         String host;
         if (url != null) {
            HttpUrl parsed = null;
            try {
               HttpUrl.Builder builder = new HttpUrl.Builder();
               // With a null base, only absolute URLs parse. A relative or malformed one throws
               // IllegalArgumentException, which is caught so the constructor still completes with
               // a null host.
               builder.parse$okhttp(null, url);
               parsed = builder.build();
            } catch (IllegalArgumentException e) {
               // an invalid URL leaves the host unset
            }

            if (parsed != null) {
               host = parsed.host();
            } else {
               host = null;
            }
         } else {
            host = null;
         }

         // The keys come from a separate resource, so a valid host still gives a null endpoint
         // when this list is empty.
         List pinKeys = MiscUtils.splitCsv(resources.getString(R.string.BRAND_SSL_PIN_CDAP_KEYS));
         // Three conditions must hold together: a host, a non-empty host and at least one key. For
         // example, an empty host string fails the length test and yields null.
         return host != null && host.length() != 0 && !pinKeys.isEmpty() ? new PinnedEndpoint(host, pinKeys, false) : null;
      }

      @Override
      public final String toString() {
         return "CDAP";
      }
   }

   public static final class CpEndpoint extends ServiceEndpoint {
      public CpEndpoint(BrandConfig brandConfig) {
         super(createEndpoint(brandConfig));
      }

      private static PinnedEndpoint createEndpoint(BrandConfig brandConfig) {
         // The server URL arrives already parsed, so no parse step is needed; a null config leaves
         // the host null.
         HttpUrl serverUrl = brandConfig.getServerConfig();
         String host;
         if (serverUrl != null) {
            host = serverUrl.host();
         } else {
            host = null;
         }

         List<String> pinKeys = brandConfig.getSslPinKeys();
         // Like PpsEndpoint, and unlike the CDAP, analytics and OTP endpoints, this passes true as
         // the third argument.
         return host != null && host.length() != 0 && !pinKeys.isEmpty() ? new PinnedEndpoint(host, pinKeys, true) : null;
      }

      @Override
      public final String toString() {
         return "CP";
      }
   }

   public static final class AnalyticsEndpoint extends ServiceEndpoint {
      public AnalyticsEndpoint(BrandConfig brandConfig) {
         super(createEndpoint(brandConfig));
      }

      private static PinnedEndpoint createEndpoint(BrandConfig brandConfig) {
         Resources resources = brandConfig.resources;
         String url = resources.getString(R.string.BRAND_IN_HOUSE_ANALYTICS_URL);
         HttpUrl parsed = null;
         try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            // The analytics URL resource goes through the same absolute-URL parse; failure only
            // clears the host.
            builder.parse$okhttp(null, url);
            parsed = builder.build();
         } catch (IllegalArgumentException e) {
            // an invalid URL leaves the host unset
         }

         String host;
         if (parsed != null) {
            host = parsed.host();
         } else {
            host = null;
         }

         List pinKeys = MiscUtils.splitCsv(resources.getString(R.string.BRAND_SSL_PIN_ANALYTICS_KEYS));
         return host != null && host.length() != 0 && !pinKeys.isEmpty() ? new PinnedEndpoint(host, pinKeys, false) : null;
      }

      @Override
      public final String toString() {
         return "ANALYTICS";
      }
   }

   public static final class OtpEndpoint extends ServiceEndpoint {
      public OtpEndpoint(BrandConfig brandConfig) {
         super(createEndpoint(brandConfig));
      }

      private static PinnedEndpoint createEndpoint(BrandConfig brandConfig) {
         Resources resources = brandConfig.resources;
         String url = resources.getString(R.string.BRAND_OTP_LOGIN_URL);
         HttpUrl parsed = null;
         try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            // The OTP login URL is parsed the same way, and a failed parse leaves the host null.
            builder.parse$okhttp(null, url);
            parsed = builder.build();
         } catch (IllegalArgumentException e) {
            // an invalid URL leaves the host unset
         }

         String host;
         if (parsed != null) {
            host = parsed.host();
         } else {
            host = null;
         }

         List pinKeys = MiscUtils.splitCsv(resources.getString(R.string.BRAND_SSL_PIN_OTP_KEYS));
         return host != null && host.length() != 0 && !pinKeys.isEmpty() ? new PinnedEndpoint(host, pinKeys, false) : null;
      }

      @Override
      public final String toString() {
         return "OTP";
      }
   }

   public static final class PpsEndpoint extends ServiceEndpoint {
      public PpsEndpoint(BrandConfig brandConfig) {
         super(createEndpoint(brandConfig));
      }

      private static PinnedEndpoint createEndpoint(BrandConfig brandConfig) {
         // The URL comes from BrandConfig rather than a resource, and the keys come from its
         // ppsPinKeys list rather than a split resource.
         String url = brandConfig.getRefreshUrl();
         HttpUrl parsed = null;
         try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, url);
            parsed = builder.build();
         } catch (IllegalArgumentException e) {
            // an invalid URL leaves the host unset
         }

         String host;
         if (parsed != null) {
            host = parsed.host();
         } else {
            host = null;
         }

         List<String> pinKeys = brandConfig.ppsPinKeys;
         return host != null && host.length() != 0 && !pinKeys.isEmpty() ? new PinnedEndpoint(host, pinKeys, true) : null;
      }

      @Override
      public final String toString() {
         return "PPS";
      }
   }
}
