/*
 * Producer whose invoke() runs one of many unrelated actions, chosen by switchingField. The stored
 * self object is cast to whatever type the chosen case expects, so the constructor's caller must
 * pair each code with an object of that type, or the cast throws ClassCastException. Side-effect
 * cases return Unit. The others return a value: a view, a list, Koin parameters, a DAO, or a built
 * path. Any code not matched by cases 0 to 14 falls to the default branch, which treats self as a
 * WorkManagerImpl.
 */
package max;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity;
import com.cysadex.engine.CorrelatedRequest;
import com.cysadex.engine.MailboxManager;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.SettingsActivity;
import com.cysadex.vm.frontend.DeletedItemsListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.koin.core.component.KoinScopeComponent;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingAction implements Producer {
    /**
     * Selects the branch in invoke(). It is fixed at construction.
     */
    public final int switchingField;
    public final Object self;

    public DispatchingAction(final Object self, final int switchingField) {
        this.switchingField = switchingField;
        this.self = self;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 14: {
                final SettingsActivity activity = (SettingsActivity) this.self;
                SettingsActivity.log.log("Clicked 'Back'");
                // Back navigation pops the fragment back stack first and finishes the activity
                // only when nothing was popped.
                if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final CorrelatedRequest request = (CorrelatedRequest) this.self;
                // A missing stored mobile number yields an empty string, not null.
                final String mobileNumber = AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true);
                // Requests that are not a KoinScopeComponent resolve PpsStore from the root Koin scope
                // instead.
                final Scope scope = request instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) request).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                final PpsStore ppsStore = (PpsStore) scope.get(
                        Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
                // The prefix, "number@domain" and "/" go to one helper, and its result is combined
                // with the request's path by another. With an empty number the middle part becomes
                // "@" followed by the domain.
                return io.sentry.util.o.f(io.sentry.android.core.t0.f("sentinel-sip/v1/users/sip:",
                        mobileNumber + "@" + ppsStore.getPpsData().getDomain(), "/"),
                        request.getPath());
            }
            case 12: {
                final CallOverlayController controller = (CallOverlayController) this.self;
                // The overlay state is captured by the parameter lambda, so the resolved service
                // is built around this controller's state.
                final MutableValue<OverlayState> overlayState = controller.overlayState;
                final Scope scope;
                final KClass serviceClass;
                final Function0<ParametersHolder> parameters;
                // Both branches resolve the same class with the same parameters. They differ only
                // in which scope they resolve from.
                if ((Object) controller instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) controller).getScope();
                    serviceClass = Reflection.getOrCreateKotlinClass(OverlayStateService.class);
                    parameters = () -> ParametersHolderKt.parametersOf(overlayState);
                }
                else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    serviceClass = Reflection.getOrCreateKotlinClass(OverlayStateService.class);
                    parameters = () -> ParametersHolderKt.parametersOf(overlayState);
                }
                // The resolved service is stored on the controller rather than returned.
                controller.overlayStateSource = (OverlayStateSource) scope.get(serviceClass, null, parameters);
                return Unit.INSTANCE;
            }
            case 11: {
                final BaseFragment fragment = (MeetingsFragment) this.self;
                final androidx.fragment.app.FragmentActivity activity = fragment.getParentActivity();
                // Opens a fixed meeting-creation deep link from the fragment's parent activity,
                // then reports the opened link to the analytics tracker with the value 4.
                TeamsAppHelper.openTeamsLink(activity, "msteams://teams.microsoft.com/l/meeting/new?");
                ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 4);
                return Unit.INSTANCE;
            }
            case 10: {
                final MailboxManager manager = (MailboxManager) this.self;
                MailboxManager.log.logAt(4, "Delete any old cache directories");
                // Clears out stale cache directories through the manager's scheduler.
                manager.scheduler.removeStaleDirectories();
                return Unit.INSTANCE;
            }
            case 9: {
                // Returns the root view of the remote video container from the activity's content
                // binding.
                return ((InVideoCallActivity) this.self).getContentBinding().remoteVideoContainer.getRoot();
            }
            case 8: {
                final CallOverlay overlay = (CallOverlay) this.self;
                final CallOverlay.OverlayRow rowChat = overlay.chatRow;
                // The chat row must be set up before this runs. Otherwise an
                // UninitializedPropertyAccessException is thrown.
                if (rowChat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowChat");
                    throw null;
                }
                // An enabled row starts a one-to-one chat, using the overlay's subtitle as the
                // contact argument. A disabled row only calls reportAction.
                if (rowChat.state.isEnabled) {
                    final Context context = overlay.context;
                    final String subtitle = overlay.subtitle;
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    final Integer value = 268468224;
                    ChatLauncher.startChat(context, ConversationType.ONE_TO_ONE_WITH_CONTACT, subtitle, (String)null, (List)null, (String)null, (String)null, value);
                }
                else {
                    rowChat.reportAction();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final InCallActivity inCallActivity = (InCallActivity)this.self;

                // In landscape the contact name view is taken from whichever binding type is
                // present. Otherwise the originating identity view from the call status is
                // returned.
                if (DiagnosticUtils.isLandscape(inCallActivity)) {
                    if (inCallActivity.getContentBinding() instanceof CallScreenBinding) {
                        return ((CallScreenBinding) inCallActivity.getContentBinding()).contactInfo.contactName;
                    }

                    else {
                        return ((InCallLayoutHolder) inCallActivity.getContentBinding()).contactInfoContainer.contactName;
                    }
                }
                return inCallActivity.getCallScreenBinding().callStatus.originatingIdentity;
            }
            case 6: {
                // Returns the call screen layout from the audio call activity's content binding.
                return ((InAudioCallActivity) this.self).getContentBinding().callScreenLayout;
            }
            case 5: {
                final EmergencyCallingActivity activity = (EmergencyCallingActivity) this.self;
                // Dismisses the emergency calling screen.
                activity.dismissScreen();
                return Unit.INSTANCE;
            }
            case 4: {
                final Activity activity = (DeletedItemsListActivity) this.self;
                DeletedItemsListActivity.LOGGER.log("Clicked 'Back'");
                // Finishes the activity directly, with no back stack check.
                activity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                // Wraps the single Pair in an immutable one-element list.
                return Collections.singletonList((Pair) this.self);
            }
            case 2: {
                final Activity activity = (CallingModeActivity) this.self;
                CallingModeActivity.LOG.log("Clicked 'Back'");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                // Builds Koin parameters holding the call manager's context and a null second
                // value.
                return ParametersHolderKt.parametersOf(((CallManager) this.self).context, null);
            }
            case 0: {
                // Creates a new DAO over the given generated database each time this is invoked.
                return new AppDaoImpl((AppDatabase_Impl) this.self);
            }
            default: {
                // Cancels all system jobs and schedules the work again.
                // The served WorkManager's own version of this lambda.
                ((WorkManagerImpl) this.self).rescheduleEligibleWork();
                return Unit.INSTANCE;
            }
        }
    }
}
