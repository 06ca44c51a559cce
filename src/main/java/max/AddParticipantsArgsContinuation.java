/*
 * Holds the suspended state of a coroutine call that builds arguments for adding participants. On
 * resume, invokeSuspend stores the delivered value, flags the label and re-enters the static
 * loadRecipients method with this object as its continuation, so saved fields carry state across
 * suspension.
 */
package max;

import android.os.Bundle;

import com.cysadex.im.frontend.IMAddParticipantsActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.im.frontend.IMAddParticipantsActivity", f = "IMAddParticipantsActivity.kt", l = 69, m = "buildAddParticipantsArgs")
public final class AddParticipantsArgsContinuation extends ContinuationImpl {
    public final IMAddParticipantsActivity activity;
    boolean Z$0;
    boolean Z$1;
    Bundle bundle;
    Object result;
    int resumeLabel;

    public AddParticipantsArgsContinuation(IMAddParticipantsActivity iMAddParticipantsActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = iMAddParticipantsActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In the Kotlin coroutine convention, setting the sign bit tells the re-entered method to
        // reuse this frame and its saved fields instead of allocating a new one.
        this.resumeLabel |= Integer.MIN_VALUE;
        return IMAddParticipantsActivity.loadRecipients(this.activity, null, this);
    }
}
