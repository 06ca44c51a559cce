/*
 * Follows a CTD call on the server and turns each reported event into a local broadcast carrying
 * an integer ctdstatus code. poll() takes a locked snapshot of the shared CtdCallDataStore, waits
 * once for a missing call ID, and then defers to the base CometPoller; getPathPrefix builds the
 * request path from callId. handleResponse maps each JSON event to a status code and sets
 * callActive. getRetryDelay reads callActive: it returns 16384 while the call is active, and
 * otherwise clears the stored call data and returns 0.
 */
package max;

import android.content.Intent;

import com.cysadex.engine.MailboxSyncThread;

import java.io.IOException;
import java.net.SocketException;

import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CallStatusPoller extends CometPoller {
    /**
     * ID of the followed call, copied from the shared call data in poll(); getPathPrefix appends
     * it to "/call".
     */
    public String callId;
    /**
     * Set by handleResponse on each event: true for ringing and answered events, false for
     * failures, endings and unknown events.
     */
    public boolean callActive;
    /**
     * Holder built from a producer in SYNCHRONIZED mode; its getValue() yields the
     * LocalBroadcastManager used for every status broadcast.
     */
    public final Object broadcaster;
    /**
     * The process-wide CtdCallDataStore instance; poll() locks on it when it reads or updates it.
     */
    public final CtdCallData callData;

    public CallStatusPoller(MailboxSyncThread engine) {
        super(engine, "callStatusPoll", 16384L);
        Producer broadcasterProducer = new Producer() {
            @Override
            public final Object invoke() {
                CallStatusPoller poller = CallStatusPoller.this;
                // The LocalBroadcastManager comes from this object's own scope when it has one, otherwise
                // from the root scope.
                return ((Object) poller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) poller).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        };
        broadcaster = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, broadcasterProducer);
        callData = CtdCallDataStore.INSTANCE;
    }

    @Override
    public final long poll() throws IOException, VVMException {
        boolean monitoring;
        // Reads the device IDs, the ended flag and callId in one locked section so that they are
        // consistent with each other. Monitoring needs both device IDs set and a call that has not
        // ended.
        synchronized (callData) {
            CtdCallData data = callData;
            if (data.primaryDeviceId != null && data.secondaryDeviceId != null && !data.isEnded()) {
                callId = callData.callId;
                monitoring = true;
            } else {
                monitoring = false;
            }
        }
        // Stays 0 when nothing is monitored, when no ID arrives, or when the base poll fails with
        // one of the two caught exceptions.
        long delay = 0L;
        if (monitoring) {
            if (callId == null) {
                // give the call ID one chance to arrive before treating the call as failed
                try {
                    // If the sleep completes uninterrupted, the call is treated as failed: it is
                    // marked ended with no ID and status 12 is broadcast. callId stays null, so no
                    // server poll follows.
                    Thread.sleep(5000L);
                    logger.log(4, "CTD call: timed-out waiting for call ID");
                    callActive = false;
                    synchronized (callData) {
                        CtdCallData data = callData;
                        data.ended = true;
                        data.callId = null;
                    }
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
                    intent.putExtra("ctdstatus", 12);
                    ((LocalBroadcastManager) ((ValueHolder2) broadcaster).getValue()).sendBroadcast(intent);
                } catch (InterruptedException e) {
                    // An interruption ends the wait early, and the ID is re-read under the lock so
                    // that a value stored in the meantime is used for polling below.
                    synchronized (callData) {
                        callId = callData.callId;
                    }
                }
            }
            // Reached with an ID either from the snapshot or from the interrupted wait.
            if (callId != null) {
                // guess: the call id's wake-up, when the id came before the wait, must not cut the poll short.
                Thread.interrupted();
                try {
                    delay = super.poll();
                } catch (NoSuchObjectException e) {
                    logger.log(4, "call doesn't exist");
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
                    intent.putExtra("ctdstatus", 4);
                    ((LocalBroadcastManager) ((ValueHolder2) broadcaster).getValue()).sendBroadcast(intent);
                    CtdCallDataStore.INSTANCE.clear();
                } catch (SocketException e) {
                    logger.log(4, "lost network " + e);
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
                    intent.putExtra("ctdstatus", 1);
                    ((LocalBroadcastManager) ((ValueHolder2) broadcaster).getValue()).sendBroadcast(intent);
                    CtdCallDataStore.INSTANCE.clear();
                }
            }
        }
        return delay;
    }

    @Override
    public final long getRetryDelay() {
        // callActive reflects the last event handleResponse saw, so a failure, an ending or an
        // unknown event ends monitoring here.
        if (this.callActive) {
            return 16384L;
        }
        this.logger.log(4, "stop monitoring and clear stored CTD call data");
        CtdCallDataStore.INSTANCE.clear();
        return 0L;
    }

    @Override
    public final String getPathPrefix() {
        io.sentry.util.o.j(LogRedactor.INSTANCE, this.callId, this.logger);
        // No separator is inserted: a callId of "abc" gives "/callabc". A null callId makes concat
        // throw NullPointerException.
        return "/call".concat(this.callId);
    }

    @Override
    public final String getEventTypes() {
        return "Connection";
    }

    @Override
    public final void handleResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // optString returns "" rather than null for a missing key, so a response without eventType
        // falls to the default case of the switch.
        String eventType = response.optString("eventType");
        String message = "Process the returned data: " + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, data) + " eventType: " + eventType;
        Logger2 logger = this.logger;
        logger.log(4, message);
        // One broadcast is sent per response at the end; each branch below only decides which
        // ctdstatus it carries.
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
        if (eventType != null) {
            CtdCallData callData = this.callData;
            switch (eventType) {
                // Ringing and answered events mark the call active and record a state code in the
                // shared call data. For example CalledPhoneRinging stores 5 and
                // CalledPhoneAnswered stores 8.
                case "CalledPhoneRinging":
                    intent.putExtra("ctdstatus", 5);
                    callActive = true;
                    callData.state = 5;
                    break;
                case "CallingPhoneRinging":
                    intent.putExtra("ctdstatus", 2);
                    callActive = true;
                    callData.state = 2;
                    break;
                // For a cause that names a device, the failing device's ID is matched against the
                // primary and secondary IDs. The primary gives 3, 4 or 15 and the secondary 6, 7
                // or 16, for not answered, busy and invalid format. For example busy on the
                // secondary device broadcasts 7. An unmatched or missing device sets no status,
                // and the final check then sends 11.
                case "CallFailed": {
                    String cause = data.optString("cause");
                    if (cause != null && cause.length() != 0) {
                        String deviceId = null;
                        switch (cause) {
                            case "callNotAnswered": {
                                JSONObject failingDevice = data.optJSONObject("failingDevice");
                                if (failingDevice != null) {
                                    deviceId = failingDevice.optString("deviceIdentifier");
                                }
                                if (deviceId != null) {
                                    if (deviceId.equals(callData.primaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 3);
                                    } else if (deviceId.equals(callData.secondaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 6);
                                    } else {
                                        logger.log(5, "call failure with unrecognized device ID");
                                    }
                                }
                                break;
                            }
                            // callEnded names no device, so it maps straight to 10.
                            case "callEnded":
                                logger.log(4, "call ended (probably couldn't setup a call leg)");
                                intent.putExtra("ctdstatus", 10);
                                break;
                            case "busy": {
                                JSONObject failingDevice = data.optJSONObject("failingDevice");
                                if (failingDevice != null) {
                                    deviceId = failingDevice.optString("deviceIdentifier");
                                }
                                if (deviceId != null) {
                                    if (deviceId.equals(callData.primaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 4);
                                    } else if (deviceId.equals(callData.secondaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 7);
                                    } else {
                                        logger.log(5, "call failure with unrecognized device ID");
                                    }
                                }
                                break;
                            }
                            case "invalidNumberFormat": {
                                JSONObject failingDevice = data.optJSONObject("failingDevice");
                                if (failingDevice != null) {
                                    deviceId = failingDevice.optString("deviceIdentifier");
                                }
                                if (deviceId != null) {
                                    if (deviceId.equals(callData.primaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 15);
                                    } else if (deviceId.equals(callData.secondaryDeviceId)) {
                                        intent.putExtra("ctdstatus", 16);
                                    } else {
                                        logger.log(5, "invalid number format with unrecognized device ID");
                                    }
                                }
                                break;
                            }
                            // An unknown cause sets no status either, so it also ends up as 11.
                            default:
                                logger.log(5, "unrecognized call failure cause");
                                break;
                        }
                    } else {
                        // An empty or missing cause gives 13.
                        intent.putExtra("ctdstatus", 13);
                    }
                    // Every failure, whatever its cause, marks the call inactive.
                    callActive = false;
                    break;
                }
                case "CalledPhoneAnswered":
                    intent.putExtra("ctdstatus", 8);
                    callActive = true;
                    callData.state = 8;
                    break;
                case "CallingPhoneAnswered":
                    intent.putExtra("ctdstatus", 5);
                    callActive = true;
                    callData.state = 5;
                    break;
                // pathReplacement gives 14 and normal gives 10. Any other cause, or an empty one,
                // sets no status, so the final check sends 11.
                case "CallEnded": {
                    String cause = data.optString("cause");
                    if (cause != null && cause.length() != 0) {
                        if (cause.equals("pathReplacement")) {
                            intent.putExtra("ctdstatus", 14);
                        } else if (cause.equals("normal")) {
                            intent.putExtra("ctdstatus", 10);
                        } else {
                            logger.log(5, "call ended with unrecognized cause");
                        }
                    } else {
                        logger.log(5, "call ended without providing cause");
                    }
                    callActive = false;
                    break;
                }
                // Unknown event types, including the empty string from a missing key, broadcast
                // 12.
                default:
                    logger.log(5, "CTD call returned unknown state");
                    intent.putExtra("ctdstatus", 12);
                    callActive = false;
                    break;
            }
        } else {
            logger.log(5, "CTD call returned unknown state");
            intent.putExtra("ctdstatus", 12);
            callActive = false;
        }
        // Catch-all for branches that set no status: it sends 11 and marks the call inactive.
        if (!intent.hasExtra("ctdstatus")) {
            logger.log(5, "we've failed to extract any information from the JSON");
            intent.putExtra("ctdstatus", 11);
            callActive = false;
        }
        ((LocalBroadcastManager) ((ValueHolder2) broadcaster).getValue()).sendBroadcast(intent);
    }
}
