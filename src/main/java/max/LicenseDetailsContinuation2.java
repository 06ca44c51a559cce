/*
 * Continuation for the suspending getLicenseDetailsInteractively of TeamsServiceManager. On resume
 * it stores the result and calls that method again with itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.meeting.teams.TeamsRepository", f = "TeamsRepository.kt", l = {148, 156}, m = "getLicenseDetailsInteractively")
public final class LicenseDetailsContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final TeamsServiceManager repository;

    public LicenseDetailsContinuation2(TeamsServiceManager teamsRepository, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = teamsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit tells the method that this is a resumption, so it resumes from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLicenseDetailsInteractively(null, this);
    }
}
