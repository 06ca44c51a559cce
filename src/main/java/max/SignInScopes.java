/*
 * Holds a shared VoiceServiceFactory as CLIENT_KEY; class initialization also constructs a
 * DefaultClient and profile and email Scope objects without keeping them.
 */
package max;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes {
    public static final VoiceServiceFactory CLIENT_KEY = new VoiceServiceFactory();
    
    static {
        new DefaultClient();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
