package max;

import android.credentials.CredentialOption;

public final class CredentialOptions
{
  public static CredentialOption.Builder withAllowedProviders(CredentialOption.Builder builder) {
    // Returns the same builder, with allowed providers set to jz0.d.
    return builder.setAllowedProviders(jz0.d);
  }
}
