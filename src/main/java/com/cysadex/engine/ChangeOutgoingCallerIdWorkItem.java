/*
 * Sends the caller id held in the shared call settings to the server as a subscriber base
 * information indication, then reports the outcome to that settings object's state listener. The
 * whole run holds the settings object's monitor, so any code that changes the caller id while
 * synchronized on the same object waits until the send is over.
 */
package com.cysadex.engine;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;

import max.BackgroundWork;
import max.CallerIdState;
import max.LogRedactor;

public final class ChangeOutgoingCallerIdWorkItem extends BackgroundWork {
    public final CallerIdState lock;

    public ChangeOutgoingCallerIdWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "ChangeOutgoingCallerIdWorkItem", 137438953472L, 0L);
        // The caller id that the request (request bit 0x200000000) left in the call state.
        this.lock = this.callStateManager.callSettings;
    }

    @Override
    public final long execute() {
        this.log.log(4, this.name.concat(" running"));
        synchronized (this.lock) {
            SessionCallbacks.StateListener stateListener = this.lock.getStateListener();
            // The indication object is shared through the sync thread's service indications, so
            // its settings are overwritten on each run just before posting.
            this.syncThread.serviceIndications.sendSubscriberBaseInformation.settings = this.lock.callerId;
            try {
                try {
                    LogRedactor.redactValue(this.lock.callerId.getName());
                    this.syncThread.session.postServiceIndication(this.syncThread.serviceIndications.sendSubscriberBaseInformation, "data.js");
                    // onStart runs only when the post returned without throwing; a failed post
                    // goes to onUpdate with a message string instead.
                    stateListener.onStart();
                } catch (IOException e) {
                    this.log.logException("IOException", e);
                    stateListener.onUpdate(this.context.getString(R.string.ERROR_NETWORK_ERROR));
                } catch (Exception e2) {
                    this.log.logException("Unexpected exception", e2);
                    stateListener.onUpdate(this.context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED));
                }
            } catch (Throwable th) {
                this.log.log(4, this.name.concat(" completed"));
                throw th;
            }
            this.log.log(4, this.name.concat(" completed"));
        }
        return 0;
    }
}
