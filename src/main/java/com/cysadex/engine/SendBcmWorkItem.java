/*
 * Sends changed call settings for do not disturb, unconditional call forwarding and FMFM from the
 * shared SettingsState to the server in one batch, then tells the state's listener that it started
 * or why it failed. The whole run holds the SettingsState monitor, and the error to report is
 * carried in a resource id that the finally block hands to the listener.
 */
package com.cysadex.engine;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;
import java.util.ArrayList;

import max.BackgroundWork;
import max.NoPasswordException2;
import max.ServiceIndications;
import max.SettingsState;
import max.VVMException;

public final class SendBcmWorkItem extends BackgroundWork {
    public final SettingsState lock;

    @Override
    public final long execute() {
        this.log.log(4, "Change BCM running");
        synchronized (this.lock) {
            SessionCallbacks.StateListener stateListener = this.lock.getStateListener();
            // -1 means no error; each catch below puts a string resource id here instead.
            int i = -1;
            try {
                ArrayList arrayList = new ArrayList();
                ServiceIndications serviceIndications = this.syncThread.serviceIndications;
                // Because of &&, updateFrom is reached only for a subscribed service, and its
                // indication joins the batch only when it returns true; for example DND subscribed
                // and changed, UCF not subscribed and FMFM unchanged leaves just the DND
                // indication. FMFM is tested through isSubscribed rather than subscribed.
                if (serviceIndications.subscriberDoNotDisturb.subscribed && serviceIndications.sendSubscriberDoNotDisturb.updateFrom(this.lock)) {
                    arrayList.add(this.syncThread.serviceIndications.sendSubscriberDoNotDisturb);
                }
                ServiceIndications serviceIndications2 = this.syncThread.serviceIndications;
                if (serviceIndications2.subscriberUncondCallForw.subscribed && serviceIndications2.sendSubscriberUCF.updateFrom(this.lock)) {
                    arrayList.add(this.syncThread.serviceIndications.sendSubscriberUCF);
                }
                ServiceIndications serviceIndications3 = this.syncThread.serviceIndications;
                if (serviceIndications3.subscriberFMFM.isSubscribed && serviceIndications3.sendSubscriberFMFM.updateFrom(this.lock)) {
                    arrayList.add(this.syncThread.serviceIndications.sendSubscriberFMFM);
                }
                // No post is made when nothing changed, but onStart is still called.
                if (!arrayList.isEmpty()) {
                    this.syncThread.session.postServiceIndications(arrayList);
                }
                if (stateListener != null) {
                    stateListener.onStart();
                }
            } catch (IOException e) {
                this.log.logException("IOException", e);
                i = R.string.ERROR_NETWORK_ERROR;
            } catch (NoPasswordException2 e2) {
                this.log.logException("JSONException", e2);
                i = R.string.ERROR_SERVER_ERROR;
            } catch (VVMException e3) {
                this.log.logException("VVMException", e3);
                // The message resource comes from the exception itself.
                i = e3.messageResId;
                // guess: a new forwarding number that the server refuses (its answer's error) is told to the call manager screen.
                if (e3 instanceof max.BaseEntity && this.lock.value != null) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new android.content.Intent("com.cysadex.cp.DTAC_16383.FORWARDING_NUMBER_REJECTED"));
                }
            } catch (Exception e4) {
                this.log.logException("Unexpected exception", e4);
                i = R.string.call_manager_error_unexpected;
            } finally {
                // Report the failure, if there was one, to the listener
                if (i != -1 && stateListener != null) {
                    stateListener.onUpdate(this.context.getString(i));
                }
                // Logged from finally, so it appears on every path, including a throw from onStart
                // or onUpdate.
                this.log.log(4, "ChangeBCMWorkItem completed");
            }
        }
        return 0;
    }

    public SendBcmWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "SendBCMWorkItem", 16777216L, 0L);
        // The settings that the request (request bit 0x100000) left in the call state.
        this.lock = this.callStateManager.mediaState;
    }
}
