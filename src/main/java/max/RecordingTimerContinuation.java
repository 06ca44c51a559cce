/*
 * Keeps the state of a suspended recording-timer call on a voicemail-forwarding controller. It
 * holds the resume result, the label and a saved time, and re-enters updateProgress with itself
 * when resumed.
 */
package max;

import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.vm.frontend.ForwardVoicemailViewModel", f = "ForwardVoicemailViewModel.kt", l = 132, m = "startRecordingTimerSuspended")
public final class RecordingTimerContinuation extends ContinuationImpl {
    public long savedTime;
    public Object result;
    public int label;
    public final ForwardVoicemailCoroutineController viewModel;

    public RecordingTimerContinuation(ForwardVoicemailCoroutineController viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label tells the suspending function that it is being resumed with this
        // continuation rather than called afresh.
        this.label |= 0x80000000;
        return ForwardVoicemailCoroutineController.Companion.updateProgress(this.viewModel, this); // guess: the tree's recording timer
    }
}
