package com.cysadex.engine;

import max.BackgroundWork;
import max.CallJumpResult;
import max.JumpTarget;

/**
 * Moves a call to its jump target (work bit 0x100000, from request bit 0x20000): the target that
 * CallJumpPerformer left pending in the call state is sent as a single step transfer, and the
 * jump's listener gets the result. The pending jump is cleared either way, so a new one can start.
 */
public final class CallJumpRequestWorkItem extends BackgroundWork {
    public CallJumpRequestWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "CallJumpWorkItem", 1048576L, 0L);
    }

    @Override
    public final long execute() throws Exception {
        CallStateManager state = this.callStateManager;
        JumpTarget jump = state.pendingCallJump;
        if (jump == null) {
            this.log.warn("No call jump pending");
            return 0L;
        }
        CallJumpResult result = CallJumpResult.NETWORK;
        try {
            // In cellular calling the call is found again through the user's mobile number.
            boolean mobility = this.syncThread.getFeatureFlags().isNativeVoiceSelected();
            result = this.syncThread.session.singleStepTransfer(jump.getNumber(), jump.getCallId(), jump.buildJumpUri(mobility));
        } finally {
            state.pendingCallJump = null;
            io.sentry.android.core.i listener = state.callJumpListener;
            if (listener != null) {
                listener.b(result);
            }
        }
        return 0L;
    }
}
