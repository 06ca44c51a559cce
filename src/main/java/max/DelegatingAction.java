/*
 * Packs many unrelated zero-argument actions into one Producer. The constructor stores a target
 * and an action type, and invoke switches on the type, casts the target to the class that case
 * expects and runs it. Some cases build and return values, such as a DAO, Koin parameter holders,
 * a user-agent string or a view. The others act on a screen and return Unit. A target of the wrong
 * class fails with ClassCastException at the cast, and every type outside 0 to 15 runs the default
 * WhatsNew branch.
 */
package max;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyCallback;
import androidx.viewpager.widget.PagerAdapter;
import android.telephony.TelephonyManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysadex.call.frontend.DragTrackAnswer;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.engine.MailboxManager;
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.CallOverlay.OverlayRow;
import com.cysadex.overlay.ui.SimpleMessageOverlay;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;
import com.cysadex.whatsnew.frontend.WhatsNewActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolderKt;

public final class DelegatingAction implements Producer {
    /**
     * Picks the branch in invoke: 0 to 15 each have their own case, and any other value runs the
     * default branch.
     */
    public final int actionType;
    /**
     * Receiver of the chosen action; its runtime class must match the cast made by the case that
     * actionType selects.
     */
    public final Object target;

    public DelegatingAction(final Object target, final int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.actionType) {

            case 0: {
                final AppDatabase_Impl databaseInstance = (AppDatabase_Impl) target;

                // A new DatabaseDaoImpl is built over the database on every call, so callers don't
                // share one instance.
                return new DatabaseDaoImpl(databaseInstance);
            }
            case 1: {
                final CallGroupsActivity callGroupsActivity = (CallGroupsActivity) target;
                // Back on the call-groups screen: log the click first, then close the activity.
                CallGroupsActivity.LOG.logAction("Clicked 'Back'");
                callGroupsActivity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                return ParametersHolderKt.parametersOf((Activity) target);
            }
            case 3: {
                final ContactListFragment fragment = (ContactListFragment) target;

                // The (long) cast boxes 300 as a Long rather than an Integer, so a consumer that
                // reads a Long parameter gets a match; the callback is bound to the fragment with
                // index 1.
                return ParametersHolderKt.parametersOf(new Object[]{(long) 300, new IndexedCallback(fragment, 1)});
            }
            case 4: {
                // Drains the registry's pending factories. Each Function0 is invoked once and the
                // list it returns is appended; then keyedDecoders becomes the empty list. A second
                // call therefore runs nothing and returns an empty list.
                final ComponentRegistry registry = (ComponentRegistry) target;
                List factories = registry.keyedDecoders;
                ArrayList list = new ArrayList<>();
                int size = factories.size();
                // Run every pending factory and collect what they produce
                for (int index = 0; index < size; index++) {
                    ListUtilsKt.addAllTo((List) ((Function0) factories.get(index)).invoke(), list);
                }
                // The reset comes after the loop, so if a factory throws, the factories stay in
                // place and all of them run again on the next call.
                registry.keyedDecoders = EmptyList.INSTANCE;
                return list;
            }
            case 5: {
                final DragTrackAnswer answer = (DragTrackAnswer) target;

                return answer.getBinding().track;
            }
            case 6: {
                final DeviceIdentity identity = (DeviceIdentity) target;
                final BrandConfig brandConfig = identity.sessionStore;
                // Brand ids come from string resources and device fields come from Build. They go
                // into one builder with slash separators, and the release, a slash and the brand
                // user-agent resource are appended last.
                String applicationId = brandConfig.context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_APPLICATION_ID);
                String brandVersion = brandConfig.getBrandVersion();
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String release = Build.VERSION.RELEASE;
                String userAgent = brandConfig.context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_USER_AGENT);
                StringBuilder builder = StringBuilders.builderOf("AM_", applicationId, "/", brandVersion, "/");
                io.sentry.android.core.t0.i(builder, manufacturer, "/", model, "/");
                return builder.append(release).append("/").append(userAgent).toString();
            }
            case 7: {
                final InCallActivity inCallActivity = (InCallActivity) target;
                return inCallActivity.getCallBinding().getRoot();
            }
            case 8: {
                final CallOverlay overlay = (CallOverlay) target;
                OverlayRow row = overlay.switchDeviceRow;
                // switchDeviceRow is assigned after construction; reading it before then raises
                // Kotlin's UninitializedPropertyAccessException naming rowSwitchDevice.
                if (row == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowSwitchDevice");
                    // Never reached, because the call above always throws.
                    throw null;
                }
                // An enabled row shows an in-progress message and starts the call jump; a disabled
                // row only reports the action.
                if (row.state.isEnabled) {
                    CallOverlay.LOG21.log(4, "showSwitchingDeviceMessage");
                    overlay.messageState.setValue(new SimpleMessageOverlay.UiModel(overlay.context.getString(com.cysadex.cp.DTAC_16383.R.string.overlay_switch_device_in_progress),
                            13));
                    // The no-argument Handler binds to the calling thread's Looper, so this branch
                    // must run on a thread that has one; the handler is passed on to the result
                    // receiver.
                    final Handler handler = new Handler();
                    final ToastDisplay toastDisplay = (ToastDisplay) ((Lazy) overlay.analytics$delegate).getValue();
                    final CallJumpResultReceiver resultReceiver = new CallJumpResultReceiver(overlay, handler, toastDisplay);
                    CallJumpPerformer performer = CallJumpPerformer.AlternateCallJump.INSTANCE;
                    // An overlay that is a KoinScopeComponent resolves from its own scope,
                    // otherwise the global root scope is used; the same choice is made for both
                    // MailboxManager and PpsStore.
                    boolean scoped = (Object) overlay instanceof KoinScopeComponent;
                    performer.performCallJump(((MailboxManager) (scoped ? ((KoinScopeComponent) (Object) overlay).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null)).getWorkRequestManager(),
                            ((PpsStore) (scoped ? ((KoinScopeComponent) (Object) overlay).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null)).getUsername(), overlay.statusText, resultReceiver);
                }
                else {
                    row.reportAction();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Back press on the main screen: the four conditions are checked in order and the
                // first match wins.
                final MainActivity mainActivity = (MainActivity) target;
                final MainBinding binding = mainActivity.binding();
                // Once state is saved, popBackStack would throw IllegalStateException, so the
                // activity finishes instead.
                if (mainActivity.getSupportFragmentManager().isStateSaved()) {
                    mainActivity.finish();
                }
                else if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // Pop the back stack to return to the tab fragment
                    final androidx.fragment.app.FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

                    fragmentManager.popBackStack();
                    // 8 is View.GONE and the 0 below is View.VISIBLE: the rating toolbar hides and
                    // the FAB shows again.
                    binding.toolbarRating.setVisibility(8);
                    mainActivity.setupToolbar();
                    final FloatingActionButton fab = binding.fab;
                    fab.setVisibility(0);
                    // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, so accessibility
                    // focus moves to the FAB.
                    fab.performAccessibilityAction(64, null);
                    FeatureFlag2 currentTab = MainUiLauncher.getCurrentTab();
                    final PagerAdapter adapter = binding.pager.getAdapter();
                    // The adapter is passed only when it is a TabPagerAdapter; any other adapter,
                    // or none, gives null.
                    mainActivity.trackTabScreen(currentTab, adapter instanceof TabPagerAdapter ? (TabPagerAdapter) adapter : null);
                }
                else if (binding.callAvailableBar.root.getVisibility() == 0) {
                    mainActivity.enterSearchMode();
                }
                else {
                    mainActivity.finish();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final MeetingsFragment fragment = (MeetingsFragment) target;
                androidx.fragment.app.FragmentActivity activity = fragment.getParentActivity();
                // The fixed link opens in the fragment's parent activity, and the open is tracked
                // only after that call returns.
                TeamsAppHelper.openTeamsLink(activity, "msteams://teams.microsoft.com/");
                ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 5);
                return Unit.INSTANCE;
            }
            case 11: {
                final MessagesReplyHelper reply = (MessagesReplyHelper) target;

                return ParametersHolderKt.parametersOf(reply.activity);
            }

            case 12: {
                final PhoneCallHelper helper = (PhoneCallHelper) target;
                PhoneCallHelper.LOG.log(4, "Registering telephony callback");
                // registerTelephonyCallback needs API level 31 or higher, and the listener must be
                // a TelephonyCallback or the cast fails.
                TelephonyManager telephonyManager = helper.telephonyManager;
                DirectExecutor executor = new DirectExecutor();
                Object listener = helper.attachment;
                // attachment must be set beforehand, or the lateinit error naming
                // baseTelephonyListener is thrown and nothing is registered.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseTelephonyListener");
                    throw null;
                }
                telephonyManager.registerTelephonyCallback(executor, (TelephonyCallback) listener);
                return Unit.INSTANCE;
            }
            case 13: {
                final CallOverlayController controller = (CallOverlayController) target;
                final OverlayStateSource source = controller.overlayStateSource;
                // A null source is skipped, and clearing the field afterwards makes a repeated
                // call a no-op.
                if (source != null) {
                    source.close();
                }
                controller.overlayStateSource = null;
                return Unit.INSTANCE;
            }
            case 14: {
                final ImProvider imProvider = (ImProvider) target;
                return imProvider.newImThread();
            }
            case 15: {
                final TermsAndPrivacyDocumentListActivity listActivity = (TermsAndPrivacyDocumentListActivity) target;

                // In update mode, acceptance of each listed document is withdrawn and the whole
                // task closes with finishAffinity; otherwise only this activity finishes.
                if (listActivity.isUpdate()) {
                    LegalDocumentsManager documentsManager = listActivity.getLegalDocumentsManager();
                    DocumentsAdapter adapter = listActivity.adapter;
                    // Reading the adapter before it is set throws the lateinit error named
                    // adapter.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayList documents = adapter.documents;
                    // Withdraw acceptance of every listed document
                    for (TermsDocument doc : (ArrayList<TermsDocument>) documents) {
                        // doc.type is counted from 1: types 1 to 4 map to app EULA, app privacy,
                        // carrier EULA and carrier privacy. For example, type 3 gives case 2, the
                        // carrier EULA. Any other type changes nothing.
                        switch (doc.type - 1) {
                            case 0: {
                                documentsManager.setAppEulaAccepted(0, false);
                                break;
                            }
                            case 1: {
                                documentsManager.setAppPrivacyAccepted(0, false);
                                break;
                            }
                            case 2: {
                                documentsManager.setCarrierEulaAccepted(0, false);
                                break;
                            }
                            case 3: {
                                documentsManager.setCarrierPrivacyAccepted(0, false);
                                break;
                            }
                        }
                    }

                    listActivity.finishAffinity();
                }
                else {
                    listActivity.finish();
                }
                return Unit.INSTANCE;
            }
            default: {
                final WhatsNewActivity whatsNewActivity = (WhatsNewActivity) target;
                // A new Logger2 is created on every call rather than using a shared one.
                new Logger2(WhatsNewActivity.class).logAction("Clicked 'Back'");
                WhatsNewPreferences preferences = whatsNewActivity.getVersionSettings();
                // The current version's text is stored under old_app_version before continuing, so
                // the write comes before continueAfterWhatsNew runs.
                preferences.putString("old_app_version", preferences.versionProvider.currentVersion().text, false);

                whatsNewActivity.continueAfterWhatsNew();
                return Unit.INSTANCE;
            }

        }
    }
}
