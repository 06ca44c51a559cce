/*
 * One Producer whose invoke runs one of thirteen branches picked by id, acting on target cast to
 * the type that branch expects. The branches cover back-button handling, building a device DAO,
 * Koin parameter holders, views picked by screen orientation, a call-transfer request, an
 * availability check and sorting versioned entries. Side-effect branches return Unit, the others
 * return the value they build.
 */
package max;

import android.app.Activity;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity;
import com.cysadex.engine.LambdaKickCallback;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.RhinoRequestData;
import com.cysadex.settings.frontend.AboutActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingThunk implements Producer {
    /**
     * Picks the branch in invoke. Any value other than 0–11 runs the default sort.
     */
    public final int id;
    /**
     * Each branch casts this to its own type, so a target that does not match id throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchingThunk(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int caseId = this.id;
        // Read only by case 10; it stays true unless the subject is both enabled and unrestricted.
        boolean result = true;
        Object target = this.target;
        switch (caseId) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) target;
                AboutActivity.logger.log("Clicked 'Back'");
                // When opened from settings, the branding getter is still called and its result
                // dropped. The activity then finishes either way.
                if (aboutActivity.launchedFromSettings) {
                    aboutActivity.getBranding().getClass();
                }
                aboutActivity.finish();
                return Unit.INSTANCE;
            case 1:
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) target;
                // Builds a new DAO over the given database on every call.
                return new CommpDeviceDao(appDatabase_Impl);
            case 2:
                // Wraps the single item in an immutable one-element list.
                return Collections.singletonList((ItemContainer.Item) target);
            case 3:
                return ParametersHolderKt.parametersOf(((ContactDetailsAdapter) target).items);
            case 4:
                Activity emergencyCallingActivity = (EmergencyCallingActivity) target;
                EmergencyCallingActivity.LOG.log("Clicked 'Back'");
                // finishAffinity closes this activity and those below it in its task, unlike case
                // 0, which finishes only its own activity.
                emergencyCallingActivity.finishAffinity();
                return Unit.INSTANCE;
            case 5:
                ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity = (ForwardVoicemailAsVoicemailActivity) target;
                ForwardVoicemailAsVoicemailActivity.logger.log("Started seeking cover note");
                ForwardVoicemailCoroutineController forwardVoicemailCoroutineController = forwardVoicemailAsVoicemailActivity.viewModel;
                // A null viewModel means the lateinit property was never set, so Kotlin's
                // uninitialized-property exception is thrown.
                if (forwardVoicemailCoroutineController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Builds a cover-note state copied from the current one with one flag passed as
                // true, then a UI model carrying that cover note.
                ForwardVoicemailUiModel.CoverNoteUiModel coverNoteUiModel = ForwardVoicemailUiModel.CoverNoteUiModel.copy$default(
                        forwardVoicemailCoroutineController.state.coverNoteState, false, false, null, 0, 0.0F, false, 0, 0.0F, true, 255);
                ForwardVoicemailUiModel updatedState = forwardVoicemailCoroutineController.state = ForwardVoicemailUiModel.copy$default(
                        forwardVoicemailCoroutineController.state, coverNoteUiModel, null, null, false, false, 30);
                // Publishes the same object just stored in state, so the controller's field and
                // the observed value agree.
                forwardVoicemailCoroutineController.mutableState.setValue(updatedState);
                return Unit.INSTANCE;
            case 6:
                InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) target;
                Logger3 audioCallLog = InAudioCallActivity.LOG;
                // In landscape only the hangup button is returned; otherwise the whole
                // call-controls root is returned.
                return DiagnosticUtils.isLandscape(inAudioCallActivity) ? inAudioCallActivity.getContentBinding().callControls.hangupButton : inAudioCallActivity.getContentBinding().callControls.getRoot();
            case 7:
                com.cysadex.call.frontend.InCallActivity inCallActivity = (com.cysadex.call.frontend.InCallActivity) target;
                Logger3 inCallLog = com.cysadex.call.frontend.InCallActivity.LOG;
                inCallActivity.onUpliftWhileLocked();
                return Unit.INSTANCE;
            case 8:
                com.cysadex.overlay.ui.CallOverlay callOverlay = (com.cysadex.overlay.ui.CallOverlay) target;
                com.cysadex.overlay.ui.CallOverlay.OverlayRow overlayRow = callOverlay.transferRow;
                if (overlayRow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowTransfer");
                    throw null;
                }
                // An enabled transfer row wraps two CallbackLambda instances in a
                // LambdaKickCallback. It then sends a request for the current call id through the
                // MailboxManager's work request manager. A disabled row only reports the action.
                if (overlayRow.state.isEnabled) {
                    CallbackLambda errorHandler = new CallbackLambda(callOverlay, 2);
                    CallbackLambda callbackLambda = new CallbackLambda(callOverlay, 1);
                    LambdaKickCallback lambdaKickCallback = new LambdaKickCallback(callbackLambda, errorHandler);
                    String callId = callOverlay.getCallController().callId;
                    RhinoRequestData rhinoRequestData = new RhinoRequestData(lambdaKickCallback, callId, 10);
                    ((MailboxManager) ((Object) callOverlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callOverlay).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null)).getWorkRequestManager()
                            .applyState(2147483648L, rhinoRequestData);
                } else {
                    overlayRow.reportAction();
                }
                return Unit.INSTANCE;
            case 9:
                InVideoCallActivity inVideoCallActivity = (InVideoCallActivity) target;
                Logger3 videoCallLog = InVideoCallActivity.log;
                return inVideoCallActivity.getContentBinding().hangupButtonRow.getRoot();
            case 10:
                AvailabilityCheck availabilityCheck = (AvailabilityCheck) target;
                // Yields true when the subject is disabled or restricted, false only when it is
                // enabled and unrestricted.
                if (availabilityCheck.subject.isEnabled() && !availabilityCheck.subject.isRestricted()) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 11:
                MessageListFragment messageListFragment = (MessageListFragment) target;
                // Koin parameters holding the fragment and the long value 5.
                return ParametersHolderKt.parametersOf(messageListFragment, 5L);
            default:
                // Returns a new list of the entries ordered by VersionComparator.
                return CollectionsKt.sortedWith(((VersionedResponseType) target).getEntries(), new VersionComparator<>());
        }
    }
}
