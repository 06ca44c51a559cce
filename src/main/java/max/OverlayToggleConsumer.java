/*
 * Observer whose type picks both the owner and the reaction to each value. With type 0 the owner
 * is an OverlayController and the value an OverlayTogglerState; it works out which overlay types
 * to show, shows them and hides every other type. Any other type treats the owner as a CallOverlay
 * and the value as a count of connected calls. The owner must match the type, or the cast throws
 * ClassCastException.
 */
package max;

import com.cysadex.overlay.ui.CallOverlay;

import java.util.HashSet;
import java.util.Iterator;
import kotlin.collections.ArraysKt;

public final class OverlayToggleConsumer implements ValueObserver {
    public final int type;
    public final KoinComponent owner;

    public OverlayToggleConsumer(KoinComponent koinComponent, int i) {
        this.type = i;
        this.owner = koinComponent;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        KoinComponent koinComponent = this.owner;
        switch (i) {
            case 0:
                OverlayController controller = (OverlayController) koinComponent;
                OverlayTogglerState overlayTogglerState = (OverlayTogglerState) obj;
                Logger3 logger3 = OverlayController.LOG;
                logger3.log(4, "Handle new overlay toggle state: " + overlayTogglerState);
                TelephonyState phoneState = overlayTogglerState.devicePhoneState;
                HashSet hashSet = new HashSet();
                AppPrefs appPrefs = AppPrefs.INSTANCE;
                // Overlays are allowed when the user has logged in, overlays are enabled in
                // settings and draw-over permission is granted; the SHOW_NV_OVERLAY flag allows
                // them regardless.
                if ((AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false)
                        && controller.settings.isOverlayEnabled()
                        && controller.permissionChecker.canDrawOverlays(controller.context))
                        || FeatureFlag.SHOW_NV_OVERLAY.getBooleanValue()) {
                    TelephonyState offHook = TelephonyState.OFF_HOOK;
                    OverlayController.OverlayType inCallOverlay = OverlayController.OverlayType.IN_CALL;
                    // An off-hook phone shows the in-call overlay only for a supported number of
                    // connected calls. Off-hook with an unsupported count and the flag off leaves
                    // the set empty, which hides every overlay.
                    if (phoneState == offHook && controller.supportedCallCounts.contains(overlayTogglerState.numConnectedCalls)) {
                        logger3.log(4, "Show the in-call overlay");
                        hashSet.add(inCallOverlay);
                    } else if (phoneState == TelephonyState.RINGING) {
                        logger3.log(4, "Show the incoming call overlay");
                        hashSet.add(OverlayController.OverlayType.INCOMING_CALL);
                    } else if (FeatureFlag.SHOW_NV_OVERLAY.getBooleanValue()) {
                        hashSet.add(inCallOverlay);
                    } else {
                        logger3.log(4, "Do not show the in-call overlay");
                    }
                } else {
                    logger3.log(4, "Overlays not enabled, don't show any");
                }
                logger3.log(4, "Show the following overlays (and hiding the rest): " + hashSet);
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    OverlayController.OverlayType overlayType = (OverlayController.OverlayType) it.next();
                    overlayType.show(controller);
                }
                // The types to hide are all values minus the shown set, so each type gets exactly
                // one show or hide call per state.
                HashSet hashSet2 = new HashSet(ArraysKt.toList(OverlayController.OverlayType.values()));
                hashSet2.removeAll(hashSet);
                Iterator it2 = hashSet2.iterator();
                while (it2.hasNext()) {
                    ((OverlayController.OverlayType) it2.next()).hide(controller);
                }
                return;
            default:
                CallOverlay callOverlay = (CallOverlay) koinComponent;
                Integer num = (Integer) obj;
                int intValue = num.intValue();
                // Reaching two calls while favourites are open first returns to the main overlay;
                // the count is stored whatever its value.
                if (intValue == 2) {
                    boolean z = callOverlay.isShowingFavourites;
                    if (z) {
                        CallOverlay.LOG21.log(4, "2 connected calls while favourites overlay is open, go back to main overlay");
                        callOverlay.animateFromFavoritesBar();
                    }
                }
                callOverlay.pendingRequestCount = intValue;
                return;
        }
    }
}
