package max;

import android.content.Context;
import android.os.Looper;

public final class VoiceServiceFactory extends ApiClient.ImplEmulatorFactory {

@Override
public final ApiClient.AccountScopesProvider buildClient(Context context, Looper looper, AccountRequest accountRequest, Object options, ObserverBase.Callback callback, ObserverBase.Listener listener) {
    // options must be a VoiceApiOptions; any other type throws ClassCastException here.
    VoiceApiOptions voiceOptions = (VoiceApiOptions) options;
    throw null;
}
}
