/*
 * Google Play services Api factory for a voice client; buildClient takes a context, looper,
 * account request, options read as VoiceApiOptions, and callbacks.
 */
package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;

public final class VoiceServiceFactory extends Api.ImplEmulatorFactory {

@Override
public final Api.Client buildClient(Context context, Looper looper, AccountRequest accountRequest, Object options, ObserverBase.Callback callback, ObserverBase.Listener listener) {
    VoiceApiOptions voiceOptions = (VoiceApiOptions) options;
    throw null;
}
}
