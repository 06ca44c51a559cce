/*
 * Password-type credential built from a bundle that rejects an empty password.
 */
package max;

import android.os.Bundle;

public final class PasswordCredentialRequest extends androidx.credentials.Credential {
   public PasswordCredentialRequest(Bundle bundle, String password) {
      super("android.credentials.TYPE_PASSWORD_CREDENTIAL", bundle);
      // The check runs after the superclass constructor. A null password throws
      // NullPointerException here instead of IllegalArgumentException.
      if (password.length() <= 0) {
         throw new IllegalArgumentException("password should not be empty");
      }
   }
}
