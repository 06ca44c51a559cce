package max;

import android.credentials.CredentialOption;

public final class CredentialOptions
{
  public static CredentialOption.Builder withAllowedProviders(CredentialOption.Builder builder) {
    // Returns the same builder with no allowed providers. guess: jz0.d is kotlin's EmptySet.
    return builder.setAllowedProviders(kotlin.collections.SetsKt.emptySet());
  }
}
