package com.cysadex.engine;

import max.BackgroundWork;
import max.CtdCallData;
import max.CtdCallDataStore;
import max.LogRedactor;

/**
 * Places the click-to-dial call (work bit 0x8000, from request bit 0x100): the server rings the
 * calling number left in the call state's pendingState, then connects the called number. The call
 * is stored for the call status poller (work bit 0x4000 on the check worker), which reports its
 * progress; the call id follows once the server has answered, and wakes the poller.
 */
public final class CtdMakeCallWorkItem extends BackgroundWork {
    public CtdMakeCallWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "CTDMakeCallWorkItem", 32768L, 0L);
    }

    @Override
    public final long execute() throws Exception {
        PendingState request = this.callStateManager.pendingState;
        String callingNumber;
        String calledNumber;
        synchronized (request) {
            callingNumber = request.detail;
            calledNumber = request.result;
        }
        CtdCallData call = CtdCallDataStore.INSTANCE;
        // The legs are stored before the request, so the poller already watches for the call id.
        synchronized (call) {
            call.clear();
            call.primaryDeviceId = callingNumber;
            call.secondaryDeviceId = calledNumber;
        }
        this.log.log(4, "Make CTD call from " + LogRedactor.redactValue(callingNumber) + " to " + LogRedactor.redactValue(calledNumber));
        String callId = null;
        try {
            callId = this.syncThread.session.makeCall(callingNumber, calledNumber);
        } finally {
            // Without a call id the server refused the call (its status is already broadcast).
            synchronized (call) {
                call.callId = callId;
                if (callId == null) {
                    call.ended = true;
                } else {
                    // guess: the status poller waits up to 5 s for the call id and reads it when interrupted (CallStatusPoller).
                    this.callStateManager.checkWorker.interrupt();
                }
            }
            synchronized (request) {
                request.finished = true;
            }
        }
        return 0L;
    }
}
