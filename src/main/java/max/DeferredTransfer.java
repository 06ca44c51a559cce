/*
 * Carries one pending call transfer and acts on the transfer type the user picks for it. onResult
 * branches on the type's ordinal. The first two ordinals hand the lazily created CallHelper to the
 * stored callback and then record the optional analytics event. The third starts an unattended
 * transfer through AppService and broadcasts that it started.
 */
package max;

import android.content.Context;
import android.content.Intent;

import com.cysadex.call.frontend.CallHelper;
import com.cysadex.engine.AppService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredTransfer implements ResultCallback3 {
    public final CallTransferController controller;
    /**
     * May be null, in which case the callback paths record no analytics.
     */
    public final TrackedEvent notification;
    public final String number;
    /**
     * Read only on the unattended path, where it decides whether the number goes through the
     * controller's formatter before dialling.
     */
    public final boolean formatNumber;
    /**
     * Receives the CallHelper on ordinals 0 and 1 and is never called for an unattended transfer.
     */
    public final Function1 callback;

    public DeferredTransfer(CallTransferController controller, TrackedEvent notification, String number, boolean formatNumber, Function1 callback) {
        this.controller = controller;
        this.notification = notification;
        this.number = number;
        this.formatNumber = formatNumber;
        this.callback = callback;
    }

    @Override // max.ResultCallback3
    public void onResult(TransferOption option) {
        CallTransferController controller = this.controller;
        Analytics analytics = controller.analytics;
        // Any TransferOption that is not a TransferType fails this cast. Ordinals 0 and 1 skip to
        // the callback path below, and any ordinal other than 0, 1 or 2 throws
        // AppRuntimeException2.
        int ordinal = ((CallTransferController.TransferType) option).ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw new AppRuntimeException2();
            }
            Context context = controller.context;
            Logger3 logger = CallTransferController.LOG;
            logger.log(4, "Start Unattended call transfer");
            String str = this.number;
            if (this.formatNumber) {
                str = controller.numberFormatter.format(str, false);
                LogRedactor.INSTANCE.getClass();
                // Only the redacted form of the formatted number reaches the log.
                io.sentry.android.core.u0.k("Formatted number before dialling ", LogRedactor.redactValue(str), logger, 4);
            }
            // The number reaches AppService as the standard phone-number extra on an explicit
            // intent. The service is started before the STARTED event is broadcast, and this path
            // records no analytics.
            Intent intent = new Intent(context, AppService.class);
            intent.setAction("com.cysadex.cp.DTAC_16383.call.UNATTENDED_CALL_TRANSFER");
            intent.putExtra("android.intent.extra.PHONE_NUMBER", str);
            context.startService(intent);
            Intent event = new Intent("NotifyUnattendedCallTransferEvent");
            event.putExtra("UnattendedCallTransferEvent", TransferEventState.STARTED);
            controller.broadcaster.send(event);
            return;
        }
        // The CallHelper comes from the controller's lazy holder, and the callback runs before any
        // analytics are recorded.
        CallHelper helper = (CallHelper) ((LazyHolder) controller.callHelper).getValue();
        this.callback.invoke(helper);
        Unit unit = Unit.INSTANCE;
        TrackedEvent notification = this.notification;
        if (notification != null) {
            String name = notification.name;
            EventProperties properties = notification.properties;
            if (properties != null) {
                analytics.trackDetailed(name, properties, null, false);
                return;
            }
            analytics.track(name);
        }
    }
}
