/*
 * Error kinds, each tied to a title and a message string resource. describe returns null except
 * for NO_LOCATION, which returns the server host from the given BrandConfig.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public enum NetworkError
{
    NO_NETWORK_CONNECTION(R.string.ERROR_NETWORK_ERROR_TITLE, R.string.ERROR_NETWORK_ERROR),
    RHINO_NO_WIFI_CONNECTION(R.string.settings_warning_title_vowifi_status, R.string.settings_warning_value_vowifi_off),
    SSL_PINNING_FAILURE(R.string.error_banner_title, R.string.error_dialog_ssl_pinning_failure),
    NO_LOCATION(R.string.ERROR_NO_LOCATION_PERMISSION_ERROR_TITLE, R.string.ERROR_NO_LOCATION_PERMISSION_ERROR) {
        @Override
        public final String describe(BrandConfig brandConfig) {
            return brandConfig.getServerHost();
        }
    };

    /**
     * Both fields are Android string resource ids, resolved by whoever shows the error.
     */
    public final int titleRes;
    public final int messageRes;

    NetworkError(int title, int message) {
        titleRes = title;
        messageRes = message;
    }

    public String describe(BrandConfig brandConfig) {
        return null;
    }
}
