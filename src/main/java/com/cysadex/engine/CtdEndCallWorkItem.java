package com.cysadex.engine;

import max.BackgroundWork;
import max.CtdCallData;
import max.CtdCallDataStore;

/**
 * Ends the click-to-dial call (work bit 0x10000, from request bit 0x1000) that the user hung up
 * from the call status screen: the stored call is marked ended and the server told to clear it
 * from the calling device.
 */
public final class CtdEndCallWorkItem extends BackgroundWork {
    public CtdEndCallWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "CTDEndCallWorkItem", 65536L, 0L);
    }

    @Override
    public final long execute() throws Exception {
        CtdCallData call = CtdCallDataStore.INSTANCE;
        String callId;
        String deviceId;
        synchronized (call) {
            callId = call.callId;
            deviceId = call.primaryDeviceId;
            call.ended = true;
        }
        // A call that never got an id is only marked ended.
        if (callId != null) {
            this.syncThread.session.endCall(callId, deviceId);
        }
        return 0L;
    }
}
