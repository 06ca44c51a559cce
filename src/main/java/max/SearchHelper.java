/*
 * Wraps two platform calls: adding a credential option to a request builder, and setting a
 * SearchBar's handwriting offsets with n as left, n2 as right, and top and bottom zero.
 */
package max;

import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;

import com.google.android.material.search.SearchBar;

public final class SearchHelper {
    public static void addCredentialOption(final GetCredentialRequest.Builder builder, final CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    public static void setHandwritingOffsets(final SearchBar searchBar, final float n, final float n2) {
        searchBar.setHandwritingBoundsOffsets(n, 0.0f, n2, 0.0f);
    }
}
