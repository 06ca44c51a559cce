package max;

import com.cysadex.overlay.ui.BaseOverlay;
import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * One producer for three overlay actions, chosen by kind. Kind 0 removes the overlay window and
 * kind 1 handles a tap on the CRM row. Any other kind shows the generic network error toast.
 */
public final class OverlayActionRunner implements Producer {
    public final int kind;
    public final CallOverlay overlayUi;

    public OverlayActionRunner(CallOverlay callOverlay, int i) {
        this.kind = i;
        this.overlayUi = callOverlay;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseOverlay baseOverlay = this.overlayUi;
                // Removing a view that is not attached makes the window manager throw, so this
                // should run once per attach.
                baseOverlay.getWindowManager().removeView(baseOverlay.getRootView());
                return Unit.INSTANCE;
            case 1:
                CallOverlay callOverlay = this.overlayUi;
                CallOverlay.OverlayRow overlayRow = callOverlay.crmRow;
                if (overlayRow == null) {
                    // The CRM row must be initialised before this action runs. A null row throws
                    // here.
                    Intrinsics.throwUninitializedPropertyAccessException("rowCrm");
                    throw null;
                }
                String statusText;
                // CRM launches only when the row is enabled, exactly one request is pending and
                // the status text is non-empty.
                if (overlayRow.state.isEnabled && callOverlay.pendingRequestCount == 1 && (statusText = callOverlay.lastStatusText) != null && statusText.length() != 0) {
                    CrmLauncher.INSTANCE.launchCrm(3, callOverlay.context, callOverlay.lastStatusText);
                } else {
                    // More than one pending request is logged as a merged call, and a missing text
                    // as an unknown caller. A disabled row with one request and text logs nothing.
                    // Every failure path still calls reportAction.
                    if (callOverlay.pendingRequestCount > 1) {
                        callOverlay.getUserProfile().events.logEvent("User - Call - CRM", MapsKt.mapOf(new Pair<>("Type", "Native"), new Pair<>("Result", "Failure - Merged call")));
                    } else {
                        String statusText2 = callOverlay.lastStatusText;
                        if (statusText2 == null || statusText2.length() == 0) {
                            callOverlay.getUserProfile().events.logEvent("User - Call - CRM", MapsKt.mapOf(new Pair<>("Type", "Native"), new Pair<>("Result", "Failure - Unknown caller")));
                        }
                    }
                    CallOverlay.OverlayRow overlayRow2 = callOverlay.crmRow;
                    if (overlayRow2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rowCrm");
                        throw null;
                    }
                    overlayRow2.reportAction();
                }
                return Unit.INSTANCE;
            default:
                ((ToastDisplay) ((kotlin.Lazy) this.overlayUi.analytics$delegate).getValue()).show(com.cysadex.cp.DTAC_16383.R.string.network_error_generic);
                return Unit.INSTANCE;
        }
    }
}
