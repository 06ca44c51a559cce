/*
 * Builds a call-jump target and hands it to a CallStateManager, which records it as the pending
 * jump only when no jump is pending. The two singleton subclasses differ only in the target they
 * create: DefaultCallJump yields JumpTarget.Pull and AlternateCallJump yields JumpTarget.Push. The
 * shared performCallJump logic stays in the base class. Outcomes go to a listener constructed from
 * the caller's ResultReceiver, except when an EngineException is caught, where that receiver gets
 * code 3 directly.
 */
package max;

import android.os.ResultReceiver;

import com.cysadex.engine.CallStateManager;

public abstract class CallJumpPerformer {
    public static final Logger log = new Logger(CallJumpPerformer.class);

    /**
     * Factory hook that performCallJump calls once per request, passing on the same two strings it
     * received.
     */
    public abstract JumpTarget createCallJump(String str, String str2);

    public static final class DefaultCallJump extends CallJumpPerformer {
        public static final DefaultCallJump INSTANCE = new DefaultCallJump();

        @Override
        public final JumpTarget createCallJump(String str, String str2) {
            return new JumpTarget.Pull(str, str2);
        }
    }

    public static final class AlternateCallJump extends CallJumpPerformer {
        public static final AlternateCallJump INSTANCE = new AlternateCallJump();

        @Override
        public final JumpTarget createCallJump(String str, String str2) {
            return new JumpTarget.Push(str, str2);
        }
    }

    public final void performCallJump(CallStateManager callStateManager, String str, String str2, ResultReceiver resultReceiver) {
        Logger logger = log;
        logger.log(4, "Perform call jump");
        JumpTarget createCallJump = createCallJump(str, str2);
        io.sentry.android.core.i listener = new io.sentry.android.core.i(resultReceiver, 2);
        try {
            if (false) {
                throw (EngineException) null;
            }
            Logger stateLogger = CallStateManager.LOG;
            CallJumpResult status = CallJumpResult.NO_RESPONSE;
            long flags;
            // Only one jump may be pending at a time. A second request leaves the first target in
            // place, is marked EXISTING and uses zero flags; for example, two quick requests store
            // only the first one's target.
            if (callStateManager.pendingCallJump == null) {
                stateLogger.log(4, "No existing call jump in progress");
                callStateManager.pendingCallJump = createCallJump;
                flags = 131072L;
            } else {
                stateLogger.log(4, "Existing call jump in progress");
                status = CallJumpResult.EXISTING;
                flags = 0L;
            }
            // Only the caller that starts a jump registers its receiver, so an earlier listener
            // stays in place while its jump is still pending.
            if (status == CallJumpResult.NO_RESPONSE) callStateManager.callJumpListener = listener;
            // Flags are applied in both branches, so an EXISTING request still calls updateFlags,
            // with zero.
            callStateManager.updateFlags(flags, false);
            // A jump already in progress is told to the caller at once; a new one reports when its request ends.
            if (status != CallJumpResult.NO_RESPONSE) listener.b(status);
        } catch (EngineException e) {
            logger.error("Failed to perform call jump", e);
            resultReceiver.send(3, null);
        }
    }
}
