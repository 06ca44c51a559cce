/*
 * Checks whether a meeting can be started and opens the meeting invite screen. createMeeting runs
 * its gates in order: checkInCall, checkChatConnection, a meeting manager and a network
 * connection, then group chat, IM address and contact presence checks. Each gate that fails shows
 * a toast or dialog and stops. On success it logs an analytics event and calls startInviteActivity
 * with the contact as the only invitee. Services come from the global Koin context, some through
 * synchronized Lazy fields and others looked up from the root scope at each call, and the
 * constructor's activity is the context for every dialog and for the invite activity.
 */
package max;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.PresenceStatus;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.pjsip.PJSUA;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import androidx.fragment.app.FragmentActivity;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Reflection;

public final class MeetingHelper implements KoinComponent {
    public static final Logger3 LOG = new Logger3(MeetingHelper.class);
    public final Context context;
    public final MailboxStore engine;
    /**
     * Supplies the MeetingManager; a null manager stops createMeeting with an error.
     */
    public final ImProvider imProvider;

    /**
     * These fields resolve to: analytics to Analytics, userProfile to BrandConfig, connectionState
     * to CosManager, chatManager to IMParticipantStore, chatSettings to TeamsServiceManager,
     * callState to PhoneCallHelper, toaster to ToastDisplay, presenceState to AnalyticsTracker2,
     * and displayNameProvider to DisplayNameProvider.
     */
    public final Object analytics;
    public final Object userProfile;
    public final Object connectionState;
    public final Object chatManager;
    public final Object chatSettings;
    public final Object callState;
    public final Object toaster;
    public final Object presenceState;
    public final Object displayNameProvider;

    /**
     * The activity is stored as the context, so the dialogs built here attach to it and
     * startActivity needs no new-task flag.
     */
    public MeetingHelper(FragmentActivity dialog, MailboxStore engine, ImProvider imProvider) {
        this.context = dialog;
        this.engine = engine;
        this.imProvider = imProvider;

        // Each dependency below is held as a Lazy and read through getValue() at every use.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.analytics = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(Analytics.class));
        this.userProfile = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(BrandConfig.class));
        this.connectionState = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(CosManager.class));
        this.chatManager = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(IMParticipantStore.class));
        this.chatSettings = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(TeamsServiceManager.class));
        this.callState = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(PhoneCallHelper.class));
        this.toaster = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(ToastDisplay.class));
        this.presenceState = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(AnalyticsTracker2.class));
        this.displayNameProvider = LazyKt.lazy(lazyMode, () -> KoinJavaComponent.get(DisplayNameProvider.class));
    }

    /**
     * True only when CosManager reports both the feature enabled and native voice only; both calls
     * go through the same Lazy instance.
     */
    public final boolean isReady() {
        Object connectionState = this.connectionState;
        return ((CosManager) ((Lazy) connectionState).getValue()).isFeatureEnabled() && ((CosManager) ((Lazy) connectionState).getValue()).isNativeVoiceOnly();
    }

    /** Whether the invite screen offers chat contacts besides phone contacts: only while IM is available. */
    public final boolean canInviteImContacts() {
        return KoinJavaComponent.<ImFrontend>get(ImFrontend.class).isImAvailable(false);
    }

    /** Whether meetings can be offered at all: {@link #isReady()} under the name the menus use. */
    public final boolean isMeetingEnabled() {
        return isReady();
    }

    /**
     * name is the invitee's display name, and imAddress is its chat address or a chatroom JID.
     * fromPage goes into the analytics event, and screenName goes to every dialog listener and to
     * the invite screen.
     */
    public final void createMeeting(String name, String imAddress, String fromPage, ScreenName screenName) {
        LOG.getClass();
        MeetingManager meetingManager = this.imProvider.getMeetingManager();
        // Both checks show their own message when they return true, so this method only needs to
        // return.
        if (checkInCall() || checkChatConnection(screenName)) {
            return;
        }
        if (meetingManager != null) {
            boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
            // NetworkRepository is looked up from the root scope of the global Koin context, since
            // this class is not a KoinScopeComponent. Being offline leads to the same error as a
            // missing manager.
            boolean isInternetConnected = ((NetworkRepository) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null)).isConnected();
            if (isInternetConnected) {
                LogRedactor.INSTANCE.getClass();
                LogRedactor.redactValue(imAddress);
                boolean isChatroomJid = IMParticipantStore.ChatroomUtils.isChatroomJid(imAddress);
                Context context = this.context;
                // isActive can be true only for a chatroom JID whose group chat is still active.
                // Such a meeting skips the address and presence checks below and goes straight to
                // the invite.
                boolean isActive = isChatroomJid && ((IMParticipantStore) ((Lazy) this.chatManager).getValue()).isGroupChatActive(imAddress);
                // A chatroom the user has left shows this dialog, then returns at the next
                // chatroom check.
                if (isChatroomJid && !isActive) {
                    AlertDialog.Builder d = new AlertDialog.Builder(context);
                    String title = context.getString(R.string.meeting_left_group_chat_dialog_title);
                    d.setTitle(title);
                    d.setMessage(context.getString(R.string.meeting_left_group_chat_dialog_body));
                    d.setOnCancelListener(new DialogCancelListener2(0));
                    d.setPositiveButton(R.string.global_Continue, new ParticipantDialogClickListener(this, screenName, 0));
                    d.show();
                }
                // Reached for every non-chatroom address and for chatrooms the user has left.
                if (!isActive) {
                    boolean isChatroomJid2 = IMParticipantStore.ChatroomUtils.isChatroomJid(imAddress);
                    if (isChatroomJid2) {
                        return;
                    }
                    Object lazy = this.userProfile;
                    // A null or empty address shows the no-address dialog and stops; the dialog
                    // text includes the brand name from BrandConfig.
                    boolean noImAddress = imAddress == null || imAddress.length() == 0;
                    if (noImAddress) {
                        AlertDialog.Builder d2 = new AlertDialog.Builder(context);
                        d2.setTitle(R.string.meeting_no_im_address_title);
                        String message = context.getString(R.string.meeting_no_im_address_body, ((BrandConfig) ((Lazy) lazy).getValue()).getBrandNameString());
                        d2.setMessage(message);
                        d2.setOnCancelListener(new ShareMeetingDialogCancelListener());
                        d2.setPositiveButton(R.string.global_Continue, new DialogClickListener(this, screenName, 2));
                        d2.show();
                    }
                    if (noImAddress) {
                        return;
                    }
                    PresenceStatus presence = ((RosterRepository) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null)).getPresence(imAddress);
                    // A missing presence entry counts as offline, the same as a presence whose
                    // online flag is false.
                    boolean contactOffline = presence == null || !presence.online;
                    if (contactOffline) {
                        AlertDialog.Builder d3 = new AlertDialog.Builder(context);
                        String title = context.getString(R.string.meeting_offline_contact_dialog_title, name);
                        d3.setTitle(title);
                        d3.setMessage(context.getString(R.string.meeting_offline_contact_dialog_body, ((BrandConfig) ((Lazy) lazy).getValue()).getBrandNameString()));
                        d3.setOnCancelListener(new OfflineContactCancelListener());
                        d3.setPositiveButton(R.string.global_Continue, new ChatAddressDialogClickListener(2, this, screenName));
                        d3.show();
                    }
                    if (contactOffline) {
                        return;
                    }
                }
                // Reached only past every gate. The invitee is built as a non-SMS recipient, and
                // the invite opens on tab 1.
                Analytics.logEvent((Analytics) ((Lazy) this.analytics).getValue(), "User Created new Meeting", "From", fromPage);
                ArrayList<IMRecipient> invitees = new ArrayList<>();
                invitees.add(IMRecipient.CREATOR.createNonSms(name, imAddress));
                startInviteActivity(invitees, 1, screenName);
                return;
            }
        }
        // Reached when the manager is null or the network is down.
        MeetingError.MEETING_PROCESSOR_IS_NULL.showError();
    }

    /**
     * Falls back in order: the mailbox host, then the directory's customer name for the mailbox
     * customer, then the saved display-name preference.
     */
    public final String getDisplayName() {
        DisplayNameProvider displayNameProvider = (DisplayNameProvider) ((Lazy) this.displayNameProvider).getValue();
        displayNameProvider.getClass();
        MailboxStore mailboxStore = this.engine;
        String hostName = mailboxStore.getHost();
        if (hostName == null) {
            String customerName = mailboxStore.getCustomer();
            hostName = displayNameProvider.directory.getCustomerName(customerName);
        }
        if (hostName != null) {
            return hostName;
        }
        return AppPrefs.INSTANCE.getStringOrNull("accession meeting display name", true);
    }

    /**
     * Returns true, after showing a non-cancelable dialog, only when native voice only is set and
     * IM is not available; createMeeting stops on true.
     */
    public final boolean checkChatConnection(ScreenName screenName) {
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        ImFrontend imFrontend = (ImFrontend) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
        boolean showDialog;
        if (((CosManager) ((Lazy) this.connectionState).getValue()).isNativeVoiceOnly()) {
            showDialog = true;
            // isImAvailable is called with true here, whereas canInviteImContacts passes false.
            if (imFrontend.isImAvailable(true)) {
                showDialog = false;
            }
        } else {
            showDialog = false;
        }
        if (showDialog) {
            LOG.getClass();
            Context context = this.context;
            AlertDialog.Builder d = new AlertDialog.Builder(context);
            d.setTitle(R.string.meeting_no_chat_connection_title);
            d.setCancelable(false);
            d.setMessage(context.getString(R.string.meeting_no_chat_connection_body, ((BrandConfig) ((Lazy) this.userProfile).getValue()).getBrandNameString()));
            d.setOnCancelListener(new NoChatConnectionCancelListener());
            d.setPositiveButton(R.string.global_Continue, new DialogActionListener(4, this, screenName));
            // The sign-into-chat button is added only when the IM account from Koin is signed out.
            if (ImAccount.isSignedOut((ImAccount) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null))) {
                d.setNegativeButton(R.string.meeting_sign_into_chat, new DialogClickHandler5(this, imFrontend));
            }
            d.create().show();
        }
        return showDialog;
    }

    /**
     * In a call unless the phone is idle and SIP has no call. With a meeting manager and native
     * voice selected, an invite in progress also counts as not in a call. For example, not idle,
     * inviting, and no SIP call gives false.
     */
    public final boolean checkInCall() {
        boolean isIdle = ((PhoneCallHelper) ((Lazy) this.callState).getValue()).isIdle();
        // guess: isSipReady is a SIP call in progress, as CallPresenceManager's sipReady is (a stack
        // merely up would count every VoIP user as in a call, and the Meetings tab's Join refuse).
        boolean isSipReady = PJSUA.hasCallsInProgress();
        boolean fallback = true;
        // The baseline is not in a call only when the phone is idle and SIP has no call, so idle
        // with a SIP call gives true.
        boolean inCall = (isIdle && !isSipReady) ? false : true;
        MeetingManager meetingManager = this.imProvider.getMeetingManager();
        // The override applies only with a meeting manager and native voice selected; in that
        // case, being idle or inviting counts the same.
        if (meetingManager != null && ((CosManager) ((Lazy) this.connectionState).getValue()).isNativeVoiceSelected()) {
            inCall = ((isIdle || meetingManager.isInviting()) && !isSipReady) ? false : fallback;
        }
        // The toast is shown here on every true result, so callers show no message of their own.
        if (inCall) {
            LOG.getClass();
            ((ToastDisplay) ((Lazy) this.toaster).getValue()).show(R.string.meeting_in_call_error);
        }
        return inCall;
    }

    /**
     * tab is the invite screen's starting tab and is passed with screenName as extras. A null list
     * sends no invitees extra.
     */
    public final void startInviteActivity(ArrayList<IMRecipient> invitees, int tab, ScreenName screenName) {
        LOG.getClass();
        Context context = this.context;
        Intent intent = new Intent(context, InviteMeetingParticipantsActivity.class);
        intent.putExtra("meeting invite tab", tab);
        intent.putExtra("fromPageName", screenName);
        if (invitees != null) {
            intent.putParcelableArrayListExtra("meeting invitees", invitees);
        }
        context.startActivity(intent);
    }

    @Override
    public final Koin getKoin() {
        // Koin lookups made through KoinComponent use this global context.
        return GlobalContext.INSTANCE.get();
    }
}
