/*
 * Puts the device audio into communication mode for a call and logs the voice-call stream's
 * current volume against its maximum. The AudioManagerWrapper it needs is resolved from Koin
 * through a holder built in synchronized mode.
 */
package max;

import android.media.AudioManager;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class AudioVolumeHelper implements KoinComponent {
    public static final AudioVolumeHelper INSTANCE = new AudioVolumeHelper();
    /**
     * Holder built in synchronized mode around a producer that resolves AudioManagerWrapper from
     * the helper's own scope when it is a KoinScopeComponent, and from the root scope of the
     * global Koin instance otherwise.
     */
    public static final Object audioManagerLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
        @Override // max.Producer
        public final Object invoke() {
            AudioVolumeHelper helper = AudioVolumeHelper.INSTANCE;
            return ((Object) helper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) helper).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class), null, null);
        }
    });

    public final void configureCallAudio() {
        AudioManager audioManager = ((AudioManagerWrapper) ((ValueHolder2) audioManagerLazy).getValue()).audioManager;
        // Mode 3 is AudioManager.MODE_IN_COMMUNICATION, the mode for VoIP-style calls.
        audioManager.setMode(3);
        // Stream 0 is AudioManager.STREAM_VOICE_CALL; its level and maximum are only read for the
        // log, not changed.
        int streamVolume = audioManager.getStreamVolume(0);
        int streamMaxVolume = audioManager.getStreamMaxVolume(0);
        AudioManagerWrapper.LOG.log(4, "Volume is " + streamVolume + " / " + streamMaxVolume);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
