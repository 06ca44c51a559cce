package max;

import android.os.Bundle;

public final class PasswordCredentialRequest extends CredentialBase {
   public PasswordCredentialRequest(Bundle bundle, String password) {
      super(bundle, "android.credentials.TYPE_PASSWORD_CREDENTIAL");
      // Rejects an empty password; a null password throws NullPointerException instead.
      if (password.length() <= 0) {
         throw new IllegalArgumentException("password should not be empty");
      }
   }
}
