/*
 * Runs a floating call overlay: a handle that expands into a bar of action rows (favourites, chat,
 * meeting, transfer, switch device, CRM search, open app, view all contacts), a favourites list,
 * and a separate message overlay for meeting status. The constructor inflates and binds the views
 * and resolves services lazily from Koin. It also takes call-state LiveData from OverlayController
 * and registers forever-observers on it, which destroy() must remove together with each row's
 * observer and the coroutine scope. Expanding, collapsing and the favourites transitions run as
 * fades and AnimatorSets whose end listeners finish the work, while isExpanded,
 * isShowingFavourites, isAnimatingFavourites and animationCounter tell later calls what is in
 * progress. Meeting status changes go through access$handleMeetingStatus, which defers them, turns
 * them into message models on messageState, or posts overlay actions to the base handler.
 */
package com.cysadex.overlay.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Property;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import max.OverlayController;
import max.CallerObserver;
import max.ChatObserver;
import max.ClickDispatcher;
import max.ClickHandler;
import max.CommonUtils;
import max.OverlayToggleConsumer;
import max.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import max.CosManager;
import max.EmptyCallback;
import max.ExpandAnimationListener;
import max.FavoritesClickAction;
import max.FavouritesModel;
import max.FavouritesUiObserver;
import max.FrontendInvoker;
import max.AppScope;
import max.ChatLauncher;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import max.LayoutBinding;
import kotlin.Lazy;
import max.LiveStateObserver;
import max.Logger;
import max.MeetingObserver;
import max.MinimizedInCallState;
import max.MinimizedOverlayState;
import androidx.lifecycle.MutableLiveData;
import kotlin.math.MathKt;
import max.OpenAppAction;
import max.SendMessageAction;
import max.OverlayAction;
import max.OverlayActionRunner;
import max.OverlayAnimationEndListener;
import max.OverlayBarBinding;
import max.OverlayBarClickListener;
import max.OverlayHideListener;
import max.OverlayViewHolder;
import max.PostSetupAction;
import max.SignedInObserver;
import max.Producer;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import max.RootClickHandler;
import max.OverlayRowClickListener;
import max.OverlayButton;
import max.RowState;
import max.RowStateObserver;
import max.SearchCrmAction;
import max.OverlayHandleSettings;
import max.StartMeetingAction;
import max.StateHolder;
import max.SwitchDeviceAction;
import max.ToastDisplay;
import max.TransferCallAction;
import max.TransferCandidate;
import max.UpliftOrHideTask;
import max.UpliftStateObserveJob;
import max.MeetingStatus;
import max.AnalyticsTracker2;
import max.ViewAllContactsAction;
import max.ViewUtils;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.TypeReference;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;

/**
 * Builds on BaseOverlay, from which it uses context, inflater, handler, gravity, visible,
 * getRootView() and getWindowManager(); the overlay's view tree is created and wired entirely in
 * the constructor.
 */
public final class CallOverlay extends BaseOverlay {
    public static final Logger LOG = new Logger(CallOverlay.class);
    /** LOG, under the name the overlay's click handlers use. */
    public static final Logger LOG21 = LOG;
    public String lastStatusText;
    public String statusText;
    public List<TransferCandidate> favouriteItems;
    /**
     * Reflects the target state rather than what is on screen: expand() sets it before its
     * animation completes, and collapse() clears it as soon as the collapse fade starts; hide(),
     * expand() and handleMeetingStatus branch on it.
     */
    public boolean isExpanded;
    /**
     * Set by hideMinimizedInCallOverlay() when animationCounter is non-zero, recording that hiding
     * the handle was put off until the running animation ends; this class does not reset it.
     */
    public boolean hideAfterAnimation;
    /**
     * A meeting status held back while an animation runs or while the overlay collapses; as long
     * as it is non-null, access$handleMeetingStatus only overwrites it and returns without acting.
     */
    public MeetingStatus meetingStatus;
    /**
     * Raised by animateFromFavoritesBar(); while it is true collapse() refuses to run, so a
     * collapse cannot start in the middle of the favourites transition.
     */
    public boolean isAnimatingFavourites;
    /**
     * Set by both collapse paths when their fade starts; it is not cleared in this class.
     */
    public boolean isCollapsing;
    /**
     * Chooses which collapse path runs: true takes the favourites-view path with
     * OverlayAnimationEndListener, false the main-view path with OverlayHideListener.
     */
    public boolean isShowingFavourites;
    /**
     * The last status handled without deferral; its inCall flag decides whether later statuses go
     * straight to showMeetingStatusMessage. Deferred statuses do not update it.
     */
    public MeetingStatus previousMeetingStatus;
    public String subtitle;
    public int pendingRequestCount;
    public String lastMessage;
    /**
     * Supplies the io dispatcher that backs scope and the main dispatcher that
     * UpliftStateObserveJob is launched on.
     */
    public final AppScope config;
    public final ChatLauncher listener;
    /**
     * Holds the inflated OverlayLayout, the bar binding and the handle; returned by getBinding().
     */
    public final OverlayViewHolder binding;
    /**
     * Each *$delegate field is a kotlin Lazy built in the constructor; its first getValue()
     * resolves a type from Koin and later calls return the cached instance. This one yields
     * OverlayHandleSettings.
     */
    public final Object settingsRepository$delegate;
    /**
     * Yields OverlayController, the source of every call-state LiveData and row state used here;
     * read through getCallController().
     */
    public final Object callController$delegate;
    /**
     * Yields the WindowManager from Koin; it is only resolved as a null check before building
     * layout params.
     */
    public final Object windowService$delegate;
    /**
     * Yields ToastDisplay, which OverlayRow.reportAction uses to show a row's message.
     */
    public final Object analytics$delegate;
    /**
     * Yields AnalyticsTracker2, exposed through getUserProfile().
     */
    public final Object userProfile$delegate;
    /**
     * Yields FavouritesModel; the constructor resolves it when it reads liveFavouriteUiModels.
     */
    public final Object favouritesModel$delegate;
    /**
     * Built on config.io and cancelled in destroy(), which also stops the UpliftStateObserveJob
     * launched in it.
     */
    public final CoroutineScope scope;
    /**
     * The only channel to the message overlay: showMeetingStatusMessage and hideMessageOverlay
     * write UiModels here, and the same object is the injection parameter of messageViewModel.
     * setValue requires the main thread.
     */
    public final MutableLiveData<SimpleMessageOverlay.UiModel> messageState;
    public final SimpleMessageOverlay messageViewModel;
    /**
     * Target bounds for the bar in animateToFromFavourites; it starts as an empty Rect, so until
     * something fills it the bar animates to and from (0, 0).
     */
    public Rect barBounds;
    /**
     * Only expand() writes it here, setting it to 1; hide() ignores requests while it holds 1 to
     * 4, so callers that must collapse need it at 0 or at 5 and above.
     */
    public final AtomicInteger expandCounter;
    /**
     * This class only increments it (expand, collapse, animateFromFavoritesBar) and treats any
     * non-zero value as an animation in progress, deferring meeting status handling and the handle
     * hide until it returns to 0.
     */
    public final AtomicInteger animationCounter;
    /**
     * Each observer is registered with observeForever in the constructor and removed in destroy();
     * the pairing follows the code, not the names: liveStateObserver watches titleLiveData,
     * presenceObserver chatState, chatObserver transferState, callerObserver statusLiveData,
     * meetingObserver contactsLiveData, contactsObserver countLiveData, favouritesUiObserver
     * liveFavouriteUiModels.
     */
    public final LiveStateObserver liveStateObserver;
    public final SignedInObserver presenceObserver;
    public final ChatObserver chatObserver;
    public final CallerObserver callerObserver;
    public final MeetingObserver meetingObserver;
    public final OverlayToggleConsumer contactsObserver;
    public final FavouritesUiObserver favouritesUiObserver;
    /**
     * Read-only view of the controller's readOnlyState flow.
     */
    public final StateFlow<MeetingStatus> stateFlow;
    /**
     * These fields are the controller's own LiveData objects, not copies: titleLiveData is
     * singleCallCaller, countLiveData numberOfCalls, transferState canTransfer, chatState
     * signedIn, statusLiveData singlePartyCallType, contactsLiveData transferCandidates.
     */
    public final MutableLiveData<String> titleLiveData;
    public final MutableLiveData<Integer> countLiveData;
    public final LiveData transferState;
    public final LiveData chatState;
    public final MutableLiveData<String> statusLiveData;
    public final MutableLiveData<List<TransferCandidate>> contactsLiveData;
    /**
     * The collapsed handle; its position and size are the start and end point of the favourites
     * animation and the position of the handle window in createHandleLayoutParams().
     */
    public final OverlayHandle overlayHandle;
    /**
     * The scroll view that animateToFromFavourites moves and scales between the handle centre and
     * barBounds.
     */
    public final ScrollView overlayBarContent;
    public final LinearLayout overlayRows;
    public final View overlayBarTouchBlocker;
    /**
     * Root of the expanded bar; it starts GONE, and its alpha is animated together with the bar
     * content.
     */
    public final RelativeLayout overlayContent;
    public final RecyclerView overlayFavoritesList;
    public final TextView overlaySubtitle;
    public final TextView overlayFavoritesPlaceholder;
    public final View overlayFavouritesDividerBelow;
    /**
     * Rows are built once in the constructor: each row's enabled flag is fixed then, while its
     * RowState keeps following the LiveData it was given.
     */
    public final OverlayRow favouritesRow;
    public final OverlayRow meetingRow;
    public final OverlayRow transferRow;
    public final OverlayRow switchDeviceRow;
    public final OverlayRow crmRow;
    public final OverlayRow chatRow;
    public final OverlayRow openAppRow;
    public final OverlayRow viewAllContactsRow;
    /**
     * Starts GONE and is faded out again by animateFromFavoritesBar; tinted in applyIconTint().
     */
    public final ImageView showAllButton;
    public final ImageView closeHandle;
    /**
     * The first view faded when collapsing; the collapse listeners attached to that fade carry out
     * the rest of the collapse.
     */
    public final OverlayCallStateLayout overlayCallStateLayout;
    /**
     * Starts INVISIBLE rather than GONE, so it keeps its space in the layout while hidden.
     */
    public final LinearLayout overlaySlideToAddLayout;
    public final TextView overlaySlideToAddHelpText;
    /**
     * Adapter for overlayFavoritesList; it receives this overlay and the root OverlayLayout, if
     * the root is one.
     */
    public final FavouritesAdapter favouritesAdapter;
    /**
     * The FavouritesModel's LiveData of favourite UI models, observed by favouritesUiObserver
     * until destroy().
     */
    public final LiveData liveFavouriteUiModels;

    /**
     * Throws NullPointerException naming the resource when overlay_content, overlay_handle,
     * overlay_single_call_single_party or overlay_slide_to_add_help cannot be found; nothing is
     * observed or registered before those checks pass.
     */
    public CallOverlay(Context context, AppScope config, ChatLauncher listener) {
        super(context, 8388659);
        this.config = config;
        this.listener = listener;
        // Inflated without a parent; the root must be an OverlayLayout, because it is cast to one
        // below.
        View inflate = this.inflater.inflate(R.layout.overlay_layout, null, false);
        // id2 and id track the view ID currently being looked up, so that the exceptions at the
        // end of the constructor name the view that was missing.
        int id2 = R.id.overlay_content;
        View findViewInTree = CommonUtils.findViewInTree(inflate, R.id.overlay_content);
        if (findViewInTree != null) {
            OverlayBarBinding overlayBarBinding = OverlayBarBinding.bind(findViewInTree);
            id2 = R.id.overlay_handle;
            OverlayHandle overlayHandle = (OverlayHandle) CommonUtils.findViewInTree(inflate, R.id.overlay_handle);
            if (overlayHandle != null) {
                OverlayLayout overlayLayout = (OverlayLayout) inflate;
                this.binding = new OverlayViewHolder(overlayLayout, overlayBarBinding, overlayHandle);
                // Each lazy producer resolves from this overlay's own Koin scope if it is a
                // KoinScopeComponent, otherwise from the global root scope; only the requested
                // class differs between them.
                Producer settingsRepositoryProducer = new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(OverlayHandleSettings.class), null, null);
                    }
                };
                // With SYNCHRONIZED, the first getValue() runs the producer exactly once, and
                // concurrent callers wait for that result instead of resolving a second instance.
                LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
                this.settingsRepository$delegate = LazyKt.lazy(lazyMode, settingsRepositoryProducer);
                this.callController$delegate = LazyKt.lazy(lazyMode, new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(OverlayController.class), null, null);
                    }
                });
                this.windowService$delegate = LazyKt.lazy(lazyMode, new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null);
                    }
                });
                this.analytics$delegate = LazyKt.lazy(lazyMode, new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
                    }
                });
                this.userProfile$delegate = LazyKt.lazy(lazyMode, new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                    }
                });
                this.favouritesModel$delegate = LazyKt.lazy(lazyMode, new Producer() {
                    @Override
                    public final Object invoke() {
                        CallOverlay overlay = CallOverlay.this;
                        return ((Object) overlay instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) overlay).getScope()
                                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(FavouritesModel.class), null, null);
                    }
                });
                // The scope runs on config.io by default; the job launched later overrides the
                // dispatcher with config.main.
                this.scope = CoroutineScopeKt.CoroutineScope(config.io);
                this.messageState = new MutableLiveData<>();
                Scope dependencyScope;
                kotlin.reflect.KClass typeReference;
                Function0<ParametersHolder> parameters;
                // Both branches request SimpleMessageOverlay with messageState as the parameter;
                // only the Koin scope they resolve from differs.
                if ((Object) this instanceof KoinScopeComponent) {
                    dependencyScope = ((KoinScopeComponent) (Object) this).getScope();
                    typeReference = Reflection.getOrCreateKotlinClass(SimpleMessageOverlay.class);
                    parameters = () -> ParametersHolderKt.parametersOf(this.messageState);
                } else {
                    dependencyScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    typeReference = Reflection.getOrCreateKotlinClass(SimpleMessageOverlay.class);
                    parameters = () -> ParametersHolderKt.parametersOf(this.messageState);
                }
                this.messageViewModel = (SimpleMessageOverlay) dependencyScope.get(typeReference, null, parameters);
                // Empty bounds until set elsewhere; see barBounds.
                this.barBounds = new Rect();
                this.expandCounter = new AtomicInteger(0);
                this.animationCounter = new AtomicInteger(0);
                // The observers are created here but not registered until the end of the
                // constructor, after every view field they might touch has been assigned.
                this.liveStateObserver = new LiveStateObserver(this);
                this.presenceObserver = new SignedInObserver(this);
                this.chatObserver = new ChatObserver(this);
                this.callerObserver = new CallerObserver(this);
                this.meetingObserver = new MeetingObserver(this);
                this.contactsObserver = new OverlayToggleConsumer(this, 1);
                this.favouritesUiObserver = new FavouritesUiObserver(this);
                // The first getCallController() call resolves the OverlayController through Koin;
                // every later call in this constructor reuses the cached instance.
                MutableStateFlow<MeetingStatus> readOnlyState = getCallController().readOnlyState;
                this.stateFlow = FlowKt.asStateFlow(readOnlyState);
                this.titleLiveData = getCallController().singleCallCaller;
                this.countLiveData = getCallController().numberOfCalls;
                this.transferState = getCallController().canTransfer;
                this.chatState = getCallController().signedIn;
                this.statusLiveData = getCallController().singlePartyCallType;
                this.contactsLiveData = getCallController().transferCandidates;
                if (overlayLayout == null) {
                    overlayLayout = null;
                }
                // Lets the root layout call back into this overlay.
                if (overlayLayout != null) {
                    overlayLayout.setOverlayMaster(this);
                }
                overlayHandle.setOverlay(this);
                // The handle receives the display size measured once, here at construction.
                overlayHandle.setDisplaySize(getDisplaySize());
                // The handle's accessibility text is a format string filled with the brand name.
                overlayHandle.setContentDescription(overlayHandle.getContext().getResources().getString(R.string.overlay_handle_contdesc, new Object[]{overlayHandle.getContext().getResources().getString(R.string.BRAND_NAME)}));
                this.overlayHandle = overlayHandle;
                ScrollView scrollView = overlayBarBinding.overlayBarContents;
                RelativeLayout relativeLayout = overlayBarBinding.rootView;
                this.overlayBarContent = scrollView;
                this.overlayRows = overlayBarBinding.overlayBar;
                this.overlayBarTouchBlocker = overlayBarBinding.overlayBarTouchBlocker;
                // The expanded bar stays GONE until expand() and its animation listener show it.
                relativeLayout.setVisibility(View.GONE);
                this.overlayContent = relativeLayout;
                this.overlayFavoritesList = overlayBarBinding.overlayFavoritesList;
                this.overlaySubtitle = overlayBarBinding.overlaySubtitle;
                this.overlayFavoritesPlaceholder = overlayBarBinding.overlayFavoritesPlaceholder;
                this.overlayFavouritesDividerBelow = overlayBarBinding.overlayFavoritesDividerBelow;
                // Favourites is always enabled; its action object names the showFavorites method
                // of this overlay, in the same way each row below names its own target method.
                this.favouritesRow = new OverlayRow(OverlayButton.Favorites.INSTANCE, overlayBarBinding.overlayShowFavoritesContainer, overlayBarBinding.overlayShowFavoritesButton, overlayBarBinding.overlayShowFavoritesText, getCallController().favoritesButtonState, true, new FavoritesClickAction(0, this, CallOverlay.class, "showFavorites", "showFavorites()V", 0));
                LiveData meetingButtonState = getCallController().meetingButtonState;
                OverlayController meetingController = getCallController();
                // Meeting is enabled only when the controller is registered and CosManager allows
                // meetings; the && short-circuits, so CosManager is not resolved at all when
                // unregistered.
                boolean meetingEnabled = meetingController.isRegistered() && ((CosManager) ((Object) meetingController instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) meetingController).getScope()
                        : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isMeetingAllowed();
                this.meetingRow = new OverlayRow(OverlayButton.Meeting.INSTANCE, overlayBarBinding.overlayStartMeetingContainer, overlayBarBinding.overlayStartMeetingButton, overlayBarBinding.overlayStartMeetingText, meetingButtonState, meetingEnabled, new StartMeetingAction(0, this, CallOverlay.class, "startMeeting", "startMeeting()V", 0));
                LiveData transferButtonState = getCallController().transferButtonState;
                OverlayController transferController = getCallController();
                Scope transferScope;
                if ((Object) transferController instanceof KoinScopeComponent) {
                    transferScope = ((KoinScopeComponent) (Object) transferController).getScope();
                } else {
                    transferScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                // Transfer visibility depends only on CosManager.isTransferEnabled(), read once
                // here.
                boolean transferEnabled = ((CosManager) transferScope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isTransferEnabled();
                this.transferRow = new OverlayRow(OverlayButton.Transfer.INSTANCE, overlayBarBinding.overlayStartCallTransferContainer, overlayBarBinding.overlayTransferCallButton, overlayBarBinding.overlayTransferCallText, transferButtonState, transferEnabled, new TransferCallAction(0, this, CallOverlay.class, "transferCall", "transferCall()V", 0));
                LiveData switchDeviceButtonState = getCallController().switchDeviceButtonState;
                OverlayController switchDeviceController = getCallController();
                Scope switchDeviceScope;
                if ((Object) switchDeviceController instanceof KoinScopeComponent) {
                    switchDeviceScope = ((KoinScopeComponent) (Object) switchDeviceController).getScope();
                } else {
                    switchDeviceScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                // Switch device follows the callJumpAllowed flag of CosManager's currently loaded
                // settings, read once here; later settings changes don't alter the row's enabled
                // flag.
                boolean switchDeviceEnabled = ((CosManager) switchDeviceScope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).getLoader().currentSettings.callJumpAllowed;
                this.switchDeviceRow = new OverlayRow(OverlayButton.SwitchDevice.INSTANCE, overlayBarBinding.overlaySwitchDeviceContainer, overlayBarBinding.overlaySwitchDeviceButton, overlayBarBinding.overlaySwitchDeviceText, switchDeviceButtonState, switchDeviceEnabled, new SwitchDeviceAction(0, this, CallOverlay.class, "switchDevice", "switchDevice()V", 0));
                // CRM depends on the controller engine's CRM flag, and chat on registration alone.
                this.crmRow = new OverlayRow(OverlayButton.Crm.INSTANCE, overlayBarBinding.overlaySearchCrmContainer, overlayBarBinding.overlaySearchCrmButton, overlayBarBinding.overlaySearchCrmText, getCallController().crmButtonState, getCallController().engine.isCrmEnabled(), new SearchCrmAction(0, this, CallOverlay.class, "searchCrm", "searchCrm()V", 0));
                this.chatRow = new OverlayRow(OverlayButton.Chat.INSTANCE, overlayBarBinding.overlaySendMessageContainer, overlayBarBinding.overlaySendMessageButton, overlayBarBinding.overlaySendMessageText, getCallController().chatButtonState, getCallController().isRegistered(), new SendMessageAction(0, this, CallOverlay.class, "openConversation", "openConversation()V", 0));
                // Open app and view all contacts get no LiveData, so their state stays ENABLED and
                // destroy() has no observer to remove for them.
                this.openAppRow = new OverlayRow(OverlayButton.OpenApp.INSTANCE, overlayBarBinding.overlayOpenAppContainer, overlayBarBinding.overlayOpenAppButton, overlayBarBinding.overlayOpenAppText, null, true, new OpenAppAction(0, this, CallOverlay.class, "openApp", "openApp()V", 0));
                this.viewAllContactsRow = new OverlayRow(OverlayButton.ViewAllContacts.INSTANCE, overlayBarBinding.overlayOpenContactsContainer, overlayBarBinding.overlayOpenContactsButton, overlayBarBinding.overlayOpenContactsText, null, true, new ViewAllContactsAction(0, this, CallOverlay.class, "showAllContacts", "showAllContacts()V", 0));
                this.showAllButton = overlayBarBinding.overlayShowAllButton;
                this.closeHandle = overlayBarBinding.overlayClose;
                // Must run after showAllButton and closeHandle are assigned, since it tints both
                // and throws if either is unset.
                applyIconTint();
                this.overlayCallStateLayout = overlayBarBinding.overlayCallStateLayout;
                int id = R.id.overlay_single_call_single_party;
                LinearLayout singlePartyLayout = (LinearLayout) CommonUtils.findViewInTree(this.overlayContent, R.id.overlay_single_call_single_party);
                if (singlePartyLayout != null) {
                    id = R.id.overlay_slide_to_add_help;
                    TextView slideToAddHelp = (TextView) CommonUtils.findViewInTree(this.overlayContent, R.id.overlay_slide_to_add_help);
                    if (slideToAddHelp != null) {
                        this.overlaySlideToAddLayout = singlePartyLayout;
                        this.overlaySlideToAddHelpText = slideToAddHelp;
                        ImageView imageView = this.showAllButton;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
                            throw null;
                        }
                        // Wires the show-all button, close handle, whole root view and touch
                        // blocker; giving the blocker a click listener makes it clickable, so
                        // touches on it are consumed there.
                        imageView.setOnClickListener(new max.ClickDispatcher2(this, 6));
                        ImageView imageView2 = this.closeHandle;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
                            throw null;
                        }
                        imageView2.setOnClickListener(new ClickDispatcher(this, 6));
                        getRootView().setOnClickListener(new RootClickHandler(this, 10));
                        View view = this.overlayBarTouchBlocker;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayBarTouchBlocker");
                            throw null;
                        }
                        view.setOnClickListener(new OverlayBarClickListener());
                        // Starts in the non-favourites layout: divider, show-all button and
                        // favourites list are GONE, the slide-to-add pieces are INVISIBLE, and
                        // animateFromFavoritesBar later fades the same set.
                        View view2 = this.overlayFavouritesDividerBelow;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavouritesDividerBelow");
                            throw null;
                        }
                        view2.setVisibility(View.GONE);
                        ImageView imageView3 = this.showAllButton;
                        if (imageView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
                            throw null;
                        }
                        imageView3.setVisibility(View.GONE);
                        LinearLayout linearLayout = this.overlaySlideToAddLayout;
                        if (linearLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddLayout");
                            throw null;
                        }
                        linearLayout.setVisibility(View.INVISIBLE);
                        TextView textView = this.overlaySlideToAddHelpText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddHelpText");
                            throw null;
                        }
                        textView.setVisibility(View.INVISIBLE);
                        RecyclerView recyclerView = this.overlayFavoritesList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        recyclerView.setVisibility(View.GONE);
                        TextView textView2 = this.overlayFavoritesPlaceholder;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
                            throw null;
                        }
                        textView2.setVisibility(View.GONE);
                        // Only these five rows can be disabled at construction; favourites, open
                        // app and view all contacts are always built enabled, so they are never
                        // hidden here.
                        OverlayRow[] overlayRowArr = new OverlayRow[5];
                        OverlayRow overlayRow = this.chatRow;
                        if (overlayRow == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowChat");
                            throw null;
                        }
                        overlayRowArr[0] = overlayRow;
                        OverlayRow overlayRow2 = this.meetingRow;
                        if (overlayRow2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowMeeting");
                            throw null;
                        }
                        overlayRowArr[1] = overlayRow2;
                        OverlayRow overlayRow3 = this.transferRow;
                        if (overlayRow3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowTransfer");
                            throw null;
                        }
                        overlayRowArr[2] = overlayRow3;
                        OverlayRow overlayRow4 = this.switchDeviceRow;
                        if (overlayRow4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowSwitchDevice");
                            throw null;
                        }
                        overlayRowArr[3] = overlayRow4;
                        OverlayRow overlayRow5 = this.crmRow;
                        if (overlayRow5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowCrm");
                            throw null;
                        }
                        overlayRowArr[4] = overlayRow5;
                        // Hides each disabled row's whole container; for example, with meetings
                        // not allowed and CRM off, the meeting and CRM rows become GONE and the
                        // other three stay as laid out.
                        ArrayList disabledRows = new ArrayList<>();
                        Iterator it = ArraysKt.asList(overlayRowArr).iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (!((OverlayRow) next).enabled) {
                                disabledRows.add(next);
                            }
                        }
                        for (OverlayRow overlayRow6 : (ArrayList<OverlayRow>) disabledRows) {
                            overlayRow6.container.setVisibility(View.GONE);
                        }
                        // The open-app label is a format string filled with the brand name.
                        Context context2 = this.context;
                        String string = context2.getResources().getString(R.string.BRAND_NAME);
                        OverlayRow overlayRow7 = this.openAppRow;
                        if (overlayRow7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowOpenApp");
                            throw null;
                        }
                        overlayRow7.label.setText(context2.getResources().getString(R.string.overlay_open_app, new Object[]{string}));
                        OverlayRow overlayRow8 = this.openAppRow;
                        if (overlayRow8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowOpenApp");
                            throw null;
                        }
                        // The row's constructor already set a content description from the old
                        // label text, so it is copied again after the label changes.
                        overlayRow8.container.setContentDescription(overlayRow8.label.getText());
                        Context context3 = this.context;
                        View rootView = getRootView();
                        // The adapter gets null instead of a layout when the root view is not an
                        // OverlayLayout.
                        this.favouritesAdapter = new FavouritesAdapter(context3, rootView instanceof OverlayLayout ? (OverlayLayout) rootView : null, this);
                        RecyclerView recyclerView2 = this.overlayFavoritesList;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        recyclerView2.setAdapter(this.favouritesAdapter);
                        View rootView2 = getRootView();
                        OverlayLayout overlayLayout2 = rootView2 instanceof OverlayLayout ? (OverlayLayout) rootView2 : null;
                        RecyclerView recyclerView3 = this.overlayFavoritesList;
                        if (recyclerView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        // The root view is dereferenced here without a null check, so it must be
                        // an OverlayLayout when this line runs.
                        overlayLayout2.setRecyclerView(recyclerView3);
                        RecyclerView recyclerView4 = this.overlayFavoritesList;
                        if (recyclerView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        recyclerView4.setOverScrollMode(2);
                        RecyclerView recyclerView5 = this.overlayFavoritesList;
                        if (recyclerView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        recyclerView5.setVerticalFadingEdgeEnabled(true);
                        RecyclerView recyclerView6 = this.overlayFavoritesList;
                        if (recyclerView6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                            throw null;
                        }
                        // Fade length is 24 dp converted to pixels: at density 2.75 that is 24 *
                        // 2.75 = 66 px.
                        recyclerView6.setFadingEdgeLength(MathKt.roundToInt(24 * context3.getResources().getDisplayMetrics().density));
                        // Registered last because observeForever delivers the current value at
                        // once when the LiveData already holds one, so these observers may run
                        // before the constructor returns.
                        this.titleLiveData.observeForever(this.liveStateObserver);
                        this.chatState.observeForever(this.presenceObserver);
                        this.transferState.observeForever(this.chatObserver);
                        this.statusLiveData.observeForever(this.callerObserver);
                        this.contactsLiveData.observeForever(this.meetingObserver);
                        this.countLiveData.observeForever(this.contactsObserver);
                        // Reading the model here is what first resolves FavouritesModel from Koin.
                        this.liveFavouriteUiModels = ((FavouritesModel) ((Lazy) this.favouritesModel$delegate).getValue()).liveFavouriteUiModels;
                        if (this.liveFavouriteUiModels == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("liveFavouriteUiModels");
                            throw null;
                        }
                        this.liveFavouriteUiModels.observeForever(this.favouritesUiObserver);
                        // Runs UpliftStateObserveJob inside scope but on config.main; cancelling
                        // scope in destroy() ends it.
                        CoroutineLauncher.launch(this.scope, this.config.main, null, new UpliftStateObserveJob(this, null), 2);
                        // Starts the message overlay with the empty model, so no stale status text
                        // is shown.
                        hideMessageOverlay();
                        // PostSetupAction runs later on the base handler, after construction has
                        // finished.
                        postToHandler(new PostSetupAction(this, 0));
                        return;
                    }
                }
                // Reached when either of the single-party or slide-to-add-help views is missing;
                // id names the one that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(this.overlayContent.getResources().getResourceName(id)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
    }

    /**
     * Reacts to a meeting status change: FAILED, SUCCESS and ENDED clear the message, the locked
     * status and statuses following an in-call status show a message, and others wait for
     * animations or a collapse first. Example: with no previous status, expanded, and
     * animationCounter at 0, a status of ordinal 0 is stored in meetingStatus and collapse starts;
     * previousMeetingStatus is not updated, and later calls only replace meetingStatus while it is
     * non-null.
     */
    public static final void access$handleMeetingStatus(CallOverlay callOverlay, MeetingStatus callState) {
        Objects.toString(callState);
        Logger logger = LOG;
        logger.getClass();
        // A status already deferred blocks all handling; the new one simply replaces it, so only
        // the latest deferred status survives.
        if (callOverlay.meetingStatus != null) {
            callOverlay.meetingStatus = callState;
            return;
        }
        MeetingStatus previousStatus = callOverlay.previousMeetingStatus;
        // A missing previous status counts as not in a call.
        boolean wasInCall = previousStatus != null ? previousStatus.inCall : false;
        // On failure the message is cleared, the minimized in-call overlay is requested on the
        // handler, and the current minimized state is detached from its overlay but kept.
        if (callState == MeetingStatus.FAILED) {
            callOverlay.hideMessageOverlay();
            logger.log(4, "showMinimizedInCallOverlay");
            callOverlay.postToHandler(new OverlayAction(callOverlay, 1));
            MinimizedInCallState.Companion.getClass();
            MinimizedOverlayState current = MinimizedInCallState.current;
            if (current != null) {
                current.overlay = null;
            }
        } else if (callState == MeetingStatus.SUCCESS) {
            callOverlay.hideMessageOverlay();
            MinimizedInCallState.Companion.getClass();
            MinimizedInCallState.current = null;
        } else if (callState == MeetingStatus.ENDED) {
            callOverlay.hideMessageOverlay();
            logger.log(4, "showMinimizedInCallOverlay");
            callOverlay.postToHandler(new OverlayAction(callOverlay, 1));
        } else if (callState == MeetingStatus.FAILED_DEVICE_LOCKED) {
            callOverlay.showMeetingStatusMessage(callState);
        } else if (wasInCall) {
            callOverlay.showMeetingStatusMessage(callState);
        } else if (previousStatus != null ? !previousStatus.inCall : true) {
            if (callOverlay.animationCounter.get() != 0) {
                callOverlay.meetingStatus = callState;
                return;
            }
            if (callOverlay.isExpanded) {
                callOverlay.meetingStatus = callState;
                callOverlay.collapse(new EmptyCallback(0));
                return;
            }
            // Collapsed and idle: hide the handle first, then show the status message.
            callOverlay.hideMinimizedInCallOverlay();
            callOverlay.showMeetingStatusMessage(callState);
        } else {
            callOverlay.showMeetingStatusMessage(callState);
        }
        // Reached for every non-deferred status, including FAILED, SUCCESS and ENDED.
        callOverlay.previousMeetingStatus = callState;
    }

    /**
     * Fades a view from alpha f down to 0 over j ms; visibility is not changed at the end. Passing
     * a null listener also clears any listener set by an earlier animate() on the same view.
     */
    public static void fadeOut(View view, long j, float f, AnimatorListenerAdapter animatorListenerAdapter) {
        view.setAlpha(f);
        ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
        viewPropertyAnimatorAnimate.alpha(0.0f);
        viewPropertyAnimatorAnimate.setDuration(j);
        viewPropertyAnimatorAnimate.setInterpolator(new AccelerateDecelerateInterpolator());
        viewPropertyAnimatorAnimate.setListener(animatorListenerAdapter);
    }

    /**
     * Makes the view visible at alpha 0 and fades it to 1; note the argument order is duration j
     * first and start delay j2 second.
     */
    public static void fadeIn(View view, long j, long j2, AnimatorListenerAdapter animatorListenerAdapter) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
        viewPropertyAnimatorAnimate.alpha(1.0f);
        viewPropertyAnimatorAnimate.setStartDelay(j2);
        viewPropertyAnimatorAnimate.setDuration(j);
        viewPropertyAnimatorAnimate.setInterpolator(new AccelerateDecelerateInterpolator());
        viewPropertyAnimatorAnimate.setListener(animatorListenerAdapter);
    }

    /**
     * Animates f to f2 when z is true and f2 to f otherwise; for example, with ALPHA, 0.3 and 1.0,
     * z true runs 0.3 to 1.0 and z false runs 1.0 to 0.3.
     */
    public static ObjectAnimator createFloatAnimator(boolean z, View view, Property property, float f, float f2) {
        Pair pair;
        if (z) {
            pair = new Pair<>(f, f2);
        } else {
            pair = new Pair<>(f2, f);
        }
        return ObjectAnimator.ofFloat(view, (Property<View, Float>) property, new float[]{((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue()});
    }

    /**
     * Writes the chosen model into messageState, the LiveData given to messageViewModel, so this
     * must be called on the main thread.
     */
    public final void showMeetingStatusMessage(MeetingStatus callState) {
        Logger logger = LOG;
        logger.log(4, "showMeetingStatusMessage");
        // Chooses the message by ordinal, so reordering the MeetingStatus constants changes which
        // text each status shows. Ordinals other than 0, 1 and 4 log and post the same empty
        // message that hideMessageOverlay() posts.
        int iOrdinal = callState.ordinal();
        Context context2 = this.context;
        SimpleMessageOverlay.UiModel message;
        if (iOrdinal == 0) {
            message = new SimpleMessageOverlay.UiModel(context2.getString(R.string.overlay_starting_meeting), 13);
        } else if (iOrdinal != 1) {
            if (iOrdinal != 4) {
                logger.log(5, "Unexpected meeting status: " + callState);
                message = new SimpleMessageOverlay.UiModel((String) null, 14);
            } else {
                message = new SimpleMessageOverlay.UiModel(context2.getString(R.string.call_uplift_failed_locked), 1);
            }
        } else {
            message = new SimpleMessageOverlay.UiModel(context2.getString(R.string.overlay_meeting_connecting_audio), 13);
        }
        this.messageState.setValue(message);
    }

    /**
     * Swaps the root view's window params by removing and re-adding the root view, so the root
     * must already be attached to the window manager; z true uses fixed full-window arguments at
     * (0, 0), z false the handle-sized params from createHandleLayoutParams().
     */
    public final void updateHandleWindow(boolean z) {
        WindowManager.LayoutParams layoutParamsCreateHandleLayoutParams;
        if (z) {
            ((WindowManager) ((Lazy) this.windowService$delegate).getValue()).getClass();
            // Same window type, flag value and format as the handle params except the flag value
            // and size, and it is placed at the origin instead of the handle position.
            layoutParamsCreateHandleLayoutParams = new WindowManager.LayoutParams(-1, -1, 0, 0, 2038, 524832, -3);
            layoutParamsCreateHandleLayoutParams.gravity = this.gravity;
        } else {
            layoutParamsCreateHandleLayoutParams = createHandleLayoutParams();
        }
        getWindowManager().removeView(getRootView());
        getWindowManager().addView(getRootView(), layoutParamsCreateHandleLayoutParams);
    }

    @Override
    public final OverlayViewHolder getBinding() {
        return this.binding;
    }

    @Override
    public final void show() {
        this.visible = true;
        postToHandler(new FrontendInvoker(this, 8));
    }

    @Override
    public final void hide() {
        if (this.isExpanded) {
            int value = this.expandCounter.get();
            if (1 <= value && value < 5) {
                return;
            }
            LOG.log(4, "Collapse overlay");
            collapse(new EmptyCallback(0));
        }
    }

    @Override
    public final void destroy() {
        OverlayRow overlayRow = this.meetingRow;
        if (overlayRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowMeeting");
            throw null;
        }
        overlayRow.removeObserver();
        OverlayRow overlayRow2 = this.transferRow;
        if (overlayRow2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowTransfer");
            throw null;
        }
        overlayRow2.removeObserver();
        OverlayRow overlayRow3 = this.crmRow;
        if (overlayRow3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowCrm");
            throw null;
        }
        overlayRow3.removeObserver();
        OverlayRow overlayRow4 = this.chatRow;
        if (overlayRow4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowChat");
            throw null;
        }
        overlayRow4.removeObserver();
        OverlayRow overlayRow5 = this.switchDeviceRow;
        if (overlayRow5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowSwitchDevice");
            throw null;
        }
        overlayRow5.removeObserver();
        OverlayRow overlayRow6 = this.favouritesRow;
        if (overlayRow6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowFavorites");
            throw null;
        }
        overlayRow6.removeObserver();
        this.titleLiveData.removeObserver(this.liveStateObserver);
        this.chatState.removeObserver(this.presenceObserver);
        this.transferState.removeObserver(this.chatObserver);
        this.statusLiveData.removeObserver(this.callerObserver);
        this.contactsLiveData.removeObserver(this.meetingObserver);
        this.countLiveData.removeObserver(this.contactsObserver);
        LiveData flowLiveFavouriteUiModels = this.liveFavouriteUiModels;
        if (flowLiveFavouriteUiModels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveFavouriteUiModels");
            throw null;
        }
        flowLiveFavouriteUiModels.removeObserver(this.favouritesUiObserver);
        // Cleared before the teardown action is posted, so anything checking visible sees false
        // before that action runs.
        this.visible = false;
        postToHandler(new OverlayActionRunner(this, 0));
        this.messageViewModel.destroy();
        // Cancelling the scope also stops UpliftStateObserveJob.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    /**
     * Leaves the favourites view: raises isAnimatingFavourites, counts an animation and fades
     * seven views out together over 400 ms. Only the last fade carries FavoritesHideListener, and
     * since all seven start together with the same duration it fires once they have all finished.
     */
    public final void animateFromFavoritesBar() {
        LOG.log(4, "animateFromFavoritesBar");
        this.isAnimatingFavourites = true;
        this.animationCounter.incrementAndGet();
        this.isShowingFavourites = false;
        RecyclerView recyclerView = this.overlayFavoritesList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
            throw null;
        }
        // The favourites views only fade to alpha 0 here; they stay VISIBLE until some later code
        // changes them.
        fadeOut(recyclerView, 400L, 1.0f, null);
        TextView textView = this.overlayFavoritesPlaceholder;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
            throw null;
        }
        fadeOut(textView, 400L, 1.0f, null);
        View view = this.overlayFavouritesDividerBelow;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavouritesDividerBelow");
            throw null;
        }
        fadeOut(view, 400L, 1.0f, null);
        ImageView imageView = this.showAllButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
            throw null;
        }
        fadeOut(imageView, 400L, 1.0f, null);
        fadeOut(getViewAllContactsRow().container, 400L, 1.0f, null);
        TextView textView2 = this.overlaySlideToAddHelpText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddHelpText");
            throw null;
        }
        fadeOut(textView2, 400L, 1.0f, null);
        LinearLayout linearLayout = this.overlaySlideToAddLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddLayout");
            throw null;
        }
        fadeOut(linearLayout, 400L, 1.0f, new FavoritesHideListener(this));
    }

    /**
     * z true animates the bar from a zero-scale point at the handle centre out to barBounds at
     * full scale and full content alpha; z false runs the same five animators in reverse. The
     * listener always receives onAnimationEnd, either from the real AnimatorSet or immediately
     * from the skip path.
     */
    public final void animateToFromFavourites(boolean z, AnimatorListenerAdapter animatorListenerAdapter) {
        List listOfString = ArraysKt.asList(new String[]{"animator_duration_scale", "transition_animation_scale", "window_animation_scale"});
        // Skip the animation entirely when any system animation scale is turned off
        if (!listOfString.isEmpty()) {
            Iterator it = listOfString.iterator();
            while (it.hasNext()) {
                if (Settings.Global.getFloat(this.context.getContentResolver(), (String) it.next(), 1.0f) == 0.0f) {
                    LOG.getClass();
                    // Calling the end callback with an unused AnimatorSet lets callers' completion
                    // logic run even though nothing animated.
                    animatorListenerAdapter.onAnimationEnd(new AnimatorSet());
                    return;
                }
            }
        }
        View view = this.overlayBarContent;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayBarContent");
            throw null;
        }
        // Pivot (0, 0) makes scaling grow from the top-left corner, which is the point that the X
        // and Y animators move.
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        OverlayHandle overlayHandle = this.overlayHandle;
        if (overlayHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        int width = overlayHandle.getWidth() / 2;
        OverlayHandle overlayHandle2 = this.overlayHandle;
        if (overlayHandle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        int height = overlayHandle2.getHeight() / 2;
        View view2 = this.overlayBarContent;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayBarContent");
            throw null;
        }
        OverlayHandle overlayHandle3 = this.overlayHandle;
        if (overlayHandle3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        // Start point is the handle centre: with positionX 100 and a handle 80 px wide, X runs
        // from 100 + 40 = 140 to barBounds.left.
        float handleX = (float) overlayHandle3.getPositionX() + width;
        Rect rect = this.barBounds;
        ObjectAnimator objectAnimatorCreateFloatAnimator = createFloatAnimator(z, view2, View.X, handleX, rect.left);
        View view3 = this.overlayBarContent;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayBarContent");
            throw null;
        }
        OverlayHandle overlayHandle4 = this.overlayHandle;
        if (overlayHandle4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        // Y uses the same rule with the handle height and barBounds.top.
        ObjectAnimator objectAnimatorCreateFloatAnimator2 = createFloatAnimator(z, view3, View.Y, (float) overlayHandle4.getPositionY() + height, rect.top);
        ObjectAnimator objectAnimatorCreateFloatAnimator3 = createFloatAnimator(z, view3, View.SCALE_X, 0.0f, 1.0f);
        ObjectAnimator objectAnimatorCreateFloatAnimator4 = createFloatAnimator(z, view3, View.SCALE_Y, 0.0f, 1.0f);
        RelativeLayout relativeLayout = this.overlayContent;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayContent");
            throw null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builderPlay = animatorSet.play(objectAnimatorCreateFloatAnimator);
        builderPlay.with(objectAnimatorCreateFloatAnimator2);
        builderPlay.with(objectAnimatorCreateFloatAnimator3);
        builderPlay.with(objectAnimatorCreateFloatAnimator4);
        builderPlay.with(createFloatAnimator(z, relativeLayout, View.ALPHA, 0.0f, 1.0f));
        // All five animators share the 350 ms duration and the interpolator through the set.
        animatorSet.setDuration(350L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
    }

    /**
     * Collapses only when expanded and no favourites transition is running; in the other cases
     * nothing happens and the producer is never run. Either path fades the call-state layout over
     * 100 ms, and the listener on that fade finishes the collapse and receives the producer.
     */
    public final void collapse(Producer<Unit> producer) {
        if (this.isAnimatingFavourites) {
            LOG.log(4, "Animating to/from favourites overlay, don't collapse");
        } else if (this.isExpanded) {
            // The favourites path also clears isShowingFavourites, so a later expand() starts from
            // the main view.
            if (this.isShowingFavourites) {
                Logger logger = LOG;
                logger.log(4, "Collapse overlay from favourites overlay view");
                logger.log(4, "animatedCollapseFromFavoritesBar");
                this.isCollapsing = true;
                this.isShowingFavourites = false;
                this.animationCounter.getAndIncrement();
                OverlayCallStateLayout overlayCallStateLayout = this.overlayCallStateLayout;
                if (overlayCallStateLayout != null) {
                    fadeOut(overlayCallStateLayout, 100L, 1.0f, new OverlayAnimationEndListener(this, producer));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayCallStateLayout");
                    throw null;
                }
            } else {
                LOG.log(4, "Collapse overlay from main overlay view");
                this.isCollapsing = true;
                this.animationCounter.incrementAndGet();
                OverlayCallStateLayout overlayCallStateLayout2 = this.overlayCallStateLayout;
                if (overlayCallStateLayout2 != null) {
                    fadeOut(overlayCallStateLayout2, 100L, 1.0f, new OverlayHideListener(this, producer));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayCallStateLayout");
                    throw null;
                }
            }
            // Cleared immediately, not when the fade ends, so a second collapse() or hide() during
            // the fade is ignored.
            this.isExpanded = false;
        }
    }

    /**
     * Toggles: when already expanded it defers to hide(), which may itself ignore the call while
     * expandCounter is 1 to 4.
     */
    public final void expand() {
        if (this.isExpanded) {
            hide();
            return;
        }
        LOG.info("Expand overlay");
        OverlayController callController = getCallController();
        OverlayController.LOG.log(4, "Refresh isSignedInToIm value with latest value");
        // Refreshes signedInToIm from the controller before the bar appears, so rows depending on
        // it use the current value.
        callController.signedInToIm.setValue(callController.isSignedInToIm());
        this.animationCounter.incrementAndGet();
        this.expandCounter.set(1);
        OverlayHandle overlayHandle = this.overlayHandle;
        if (overlayHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        // Starting at alpha 0 with a 1 ms duration hides the handle at once; the animation exists
        // so that ExpandAnimationListener runs when it ends, and that listener carries on the
        // expansion.
        fadeOut(overlayHandle, 1L, 0.0f, new ExpandAnimationListener(this, 2));
        this.isExpanded = true;
    }

    /**
     * Window params that place a wrap-sized window at the handle's current position, using the
     * gravity held by the base class.
     */
    public final WindowManager.LayoutParams createHandleLayoutParams() {
        OverlayHandle overlayHandle = this.overlayHandle;
        if (overlayHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        int positionX = overlayHandle.getPositionX();
        OverlayHandle overlayHandle2 = this.overlayHandle;
        if (overlayHandle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
            throw null;
        }
        int positionY = overlayHandle2.getPositionY();
        ((WindowManager) ((Lazy) this.windowService$delegate).getValue()).getClass();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, positionX, positionY, 2038, 524840, -3);
        layoutParams.gravity = this.gravity;
        return layoutParams;
    }

    /**
     * Measures the default display size through the base class window manager.
     */
    public final Point getDisplaySize() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        point.toString();
        LOG.getClass();
        return point;
    }

    /**
     * Each call returns the same cached OverlayController after the first resolution.
     */
    public final OverlayController getCallController() {
        return (OverlayController) ((Lazy) this.callController$delegate).getValue();
    }

    public final AnalyticsTracker2 getUserProfile() {
        return (AnalyticsTracker2) ((Lazy) this.userProfile$delegate).getValue();
    }

    /**
     * Returns the label TextView of each row from getVisibleRows(), in the same order.
     */
    public final ArrayList getLabelViews() {
        ArrayList<OverlayRow> visibleRows = getVisibleRows();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleRows, 10));
        Iterator<OverlayRow> it = visibleRows.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().label);
        }
        return arrayList;
    }

    /**
     * Returns each visible row's container layout (the whole row, not its ImageView), in the same
     * order as getVisibleRows().
     */
    public final ArrayList getIconViews() {
        ArrayList<OverlayRow> visibleRows = getVisibleRows();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleRows, 10));
        Iterator<OverlayRow> it = visibleRows.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().container);
        }
        return arrayList;
    }

    /**
     * Filters seven rows by their construction-time enabled flag in a fixed order: favourites,
     * open app, chat, meeting, transfer, switch device, CRM; view all contacts is never included.
     * With meeting and CRM disabled, it returns five rows.
     */
    public final ArrayList<OverlayRow> getVisibleRows() {
        OverlayRow[] overlayRowArr = new OverlayRow[7];
        OverlayRow overlayRow = this.favouritesRow;
        if (overlayRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowFavorites");
            throw null;
        }
        overlayRowArr[0] = overlayRow;
        OverlayRow overlayRow2 = this.openAppRow;
        if (overlayRow2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowOpenApp");
            throw null;
        }
        overlayRowArr[1] = overlayRow2;
        OverlayRow overlayRow3 = this.chatRow;
        if (overlayRow3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowChat");
            throw null;
        }
        overlayRowArr[2] = overlayRow3;
        OverlayRow overlayRow4 = this.meetingRow;
        if (overlayRow4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowMeeting");
            throw null;
        }
        overlayRowArr[3] = overlayRow4;
        OverlayRow overlayRow5 = this.transferRow;
        if (overlayRow5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowTransfer");
            throw null;
        }
        overlayRowArr[4] = overlayRow5;
        OverlayRow overlayRow6 = this.switchDeviceRow;
        if (overlayRow6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowSwitchDevice");
            throw null;
        }
        overlayRowArr[5] = overlayRow6;
        OverlayRow overlayRow7 = this.crmRow;
        if (overlayRow7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowCrm");
            throw null;
        }
        overlayRowArr[6] = overlayRow7;
        ArrayList arrayList = new ArrayList<>();
        Iterator it = ArraysKt.asList(overlayRowArr).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((OverlayRow) next).enabled) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Accessor for the view all contacts row, which animateFromFavoritesBar fades with the
     * favourites views.
     */
    public final OverlayRow getViewAllContactsRow() {
        OverlayRow overlayRow = this.viewAllContactsRow;
        if (overlayRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowViewAllContacts");
            throw null;
        }
        return overlayRow;
    }

    /**
     * Posts the same empty UiModel (null text) that the unexpected-status path of
     * showMeetingStatusMessage posts; main thread only, as with any setValue.
     */
    public final void hideMessageOverlay() {
        LOG.log(4, "hideMessageOverlay");
        this.messageState.setValue(new SimpleMessageOverlay.UiModel((String) null, 14));
    }

    /**
     * While animationCounter is non-zero, only records the request in hideAfterAnimation;
     * otherwise posts UpliftOrHideTask to the handler.
     */
    public final void hideMinimizedInCallOverlay() {
        if (this.animationCounter.get() != 0) {
            LOG.log(4, "hideMinimizedInCallOverlay wait until animation completes");
            this.hideAfterAnimation = true;
        } else {
            LOG.log(4, "hideMinimizedInCallOverlay hide OverlayHandle");
            postToHandler(new UpliftOrHideTask(this, 1));
        }
    }

    /**
     * Adapts a kotlin Function0 to a Runnable for the base class handler, so the producer runs
     * later on that handler's thread, never inline.
     */
    public final void postToHandler(Function0 producer) {
        this.handler.post(() -> producer.invoke());
    }

    /**
     * A favourite in the bar was tapped (FavouritesAdapter): the call goes out, so the overlay
     * collapses as after a row action. Guess: collapse rather than hide.
     */
    public final void onItemClick() {
        // Goes through collapse(), so a tap during the favourites transition or after the overlay
        // already collapsed leaves the overlay unchanged.
        LOG.log(4, "Favourite clicked, collapse");
        collapse(new EmptyCallback(0));
    }

    /**
     * Shows or hides the initials view of each favourite item that currently has a view holder;
     * positions without one (not laid out) are skipped, so they keep their old visibility.
     */
    public final void setFavouriteIconsVisible(boolean z) {
        RecyclerView recyclerView = this.overlayFavoritesList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
            throw null;
        }
        // Assumes the list already has an adapter, which the constructor sets.
        int itemCount = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView recyclerView2 = this.overlayFavoritesList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                throw null;
            }
            // findViewHolderForAdapterPosition returns null for positions with no current view
            // holder, which the check below skips.
            RecyclerView.ViewHolder viewHolder = recyclerView2.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                View avatarInitials = (viewHolder instanceof FavouritesAdapter.FavouriteViewHolder ? (FavouritesAdapter.FavouriteViewHolder) viewHolder : null).binding.avatarInitials;
                avatarInitials.setVisibility(z ? View.VISIBLE : View.GONE);
                // Alpha is reset to 1 so an earlier fade cannot leave a shown initials view
                // transparent.
                avatarInitials.setAlpha(1.0f);
                RecyclerView recyclerView4 = this.overlayFavoritesList;
                if (recyclerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                    throw null;
                }
                // Invalidates the list and requests a layout of its parent for each changed item.
                recyclerView4.invalidate();
                RecyclerView recyclerView5 = this.overlayFavoritesList;
                if (recyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                    throw null;
                }
                recyclerView5.getParent().requestLayout();
            }
        }
    }

    /**
     * Tints the show-all and close icons with the label text colour; SRC_IN keeps each icon's
     * shape and replaces its colours.
     */
    public final void applyIconTint() {
        ImageView imageView = this.showAllButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
            throw null;
        }
        Context context2 = this.context;
        imageView.setColorFilter(context2.getColor(R.color.overlay_label_text_color), PorterDuff.Mode.SRC_IN);
        ImageView imageView2 = this.closeHandle;
        if (imageView2 != null) {
            imageView2.setColorFilter(context2.getColor(R.color.overlay_label_text_color), PorterDuff.Mode.SRC_IN);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
            throw null;
        }
    }

    /**
     * One action row of the bar: ties a button kind to its container, icon and label, tracks a
     * RowState from optional LiveData, and sends clicks on any of the three views to one listener
     * with the row's action.
     */
    public final class OverlayRow {
        public final OverlayButton button;
        public final LinearLayout container;
        public final ImageView icon;
        public final TextView label;
        public final LiveData<RowState> liveEnabled;
        /**
         * Fixed at construction; it controls whether the row is hidden or listed by
         * getVisibleRows, while state only changes its styling and messages.
         */
        public final boolean enabled;
        /**
         * Starts as ENABLED and is replaced only through the observer; rows without LiveData keep
         * ENABLED.
         */
        public RowState state;
        /**
         * Attached to liveEnabled with observeForever, so removeObserver() must be called for rows
         * that have LiveData.
         */
        public final RowStateObserver observer;

        /**
         * Registers the observer before the click listeners and content description are set, so a
         * LiveData that already holds a value reaches the observer during construction.
         */
        public OverlayRow(OverlayButton button, LinearLayout container, ImageView icon, TextView label, LiveData<RowState> liveEnabled, boolean enabled, Producer<Unit> action) {
            this.button = button;
            this.container = container;
            this.icon = icon;
            this.label = label;
            this.liveEnabled = liveEnabled;
            this.enabled = enabled;
            this.state = RowState.ENABLED;
            this.observer = new RowStateObserver(this, 0);
            if (liveEnabled != null) {
                liveEnabled.observeForever(observer);
            }
            ViewUtils.setRoleDescription(container, R.string.accessibility_role_button);
            // One listener is shared by container, icon and label, so a tap anywhere in the row
            // triggers the same action.
            OverlayRowClickListener clickListener = new OverlayRowClickListener(this, action);
            container.setOnClickListener(clickListener);
            icon.setOnClickListener(clickListener);
            label.setOnClickListener(clickListener);
            // Sets the initial description from the label's current text; the constructor of the
            // overlay refreshes it for the open-app row after changing that text.
            updateContentDescription();
        }

        /**
         * Safe to call for rows built without LiveData; it then does nothing.
         */
        public final void removeObserver() {
            LiveData liveEnabled = this.liveEnabled;
            if (liveEnabled != null) {
                liveEnabled.removeObserver(observer);
            }
        }

        /**
         * Shows, through the ToastDisplay resolved by analytics$delegate, the integer that the
         * current state's messageFor returns for this row's button.
         */
        public final void reportAction() {
            ToastDisplay toastDisplay = (ToastDisplay) ((Lazy) CallOverlay.this.analytics$delegate).getValue();
            toastDisplay.show(((Number) this.state.messageFor.invoke(this.button)).intValue());
        }

        /**
         * Restyles the row from state.isEnabled: label colour, label background and tint, then a
         * 100 ms icon alpha animation and a refreshed content description.
         */
        public final void updateStyle() {
            Context context = CallOverlay.this.context;
            int color = this.state.isEnabled ? context.getColor(R.color.overlay_label_text_color) : context.getColor(R.color.overlay_label_disabled_text);
            this.label.setBackgroundResource(R.drawable.overlay_label_background);
            this.label.setBackgroundTintList(context.getColorStateList(R.color.overlay_bar_background));
            this.label.setTextColor(color);
            AnimatorSet animatorSet = new AnimatorSet();
            // The animation always restarts from its fixed start value: enabled runs 0.3 to 1.0,
            // disabled 1.0 to 0.3, so restyling an already enabled row briefly dims its icon to
            // 0.3 before it returns to 1.0.
            animatorSet.play(CallOverlay.createFloatAnimator(this.state.isEnabled, this.icon, View.ALPHA, 0.3f, 1.0f));
            animatorSet.setDuration(100L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
            updateContentDescription();
        }

        public final void updateContentDescription() {
            // Enabled rows read out the label text; disabled rows use the disabled
            // content-description format string filled with that text.
            CharSequence text = this.state.isEnabled ? this.label.getText() : CallOverlay.this.context.getResources().getString(R.string.overlay_button_disabled_contdesc, this.label.getText());
            this.container.setContentDescription(text);
        }
    }
}
