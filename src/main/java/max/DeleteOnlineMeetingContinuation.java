/*
 * Keeps the resume state for the suspending deleteOnlineMeeting call on TeamsServiceManager: the
 * meeting id, the last result and the step label between suspensions.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.meeting.teams.TeamsRepository", f = "TeamsRepository.kt", l = {95, 97}, m = "deleteOnlineMeeting")
public final class DeleteOnlineMeetingContinuation extends ContinuationImpl {

    public String meetingId;

    public Object result;

    public int label;

    public final TeamsServiceManager manager;

    public DeleteOnlineMeetingContinuation(TeamsServiceManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as a resumption of this continuation rather than
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.manager.deleteOnlineMeeting(null, this);
    }
}
