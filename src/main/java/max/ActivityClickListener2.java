/*
 * Runs one of thirteen click actions, chosen by the kind number fixed at construction, on the host
 * object. Each case casts host to the type that case expects, so the kind and host given to the
 * constructor must match or the click throws ClassCastException. Cases 0 to 11 each have their own
 * action, and any other kind falls to the default branch, which treats the host as the what's-new
 * screen.
 */
package max;

import org.koin.core.component.KoinComponent;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.CallQualityActivity;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.contacts.frontend.ContactDetailsActivity;
import com.cysadex.contacts.frontend.ContactsSettingsActivity;
import com.cysadex.login.frontend.ChooseCallingModeActivity;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import com.cysadex.overlay.ui.IncomingCallOverlay;
import com.cysadex.overlay.ui.SimpleMessageOverlay;
import com.cysadex.tutorial.frontend.TutorialActivity;
import com.cysadex.whatsnew.frontend.WhatsNewActivity;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 11 reaches the default branch.
     */
    public final int kind;
    /**
     * Object the action runs on; its real type must be the one the chosen branch casts to.
     */
    public final KoinComponent host;

    public ActivityClickListener2(KoinComponent component, int i) {
        this.kind = i;
        this.host = component;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        KoinComponent component = this.host;
        switch (i) {
            case 0:
                AbstractContactsListFragment abstractContactsListFragment = (AbstractContactsListFragment) component;
                AbstractContactsListFragment.Companion.getLogger().info("Clicked 'Select contacts to display' button.");
                // Opens the contacts settings screen, using the fragment's current activity as the
                // Intent context.
                abstractContactsListFragment.startActivity(new Intent(abstractContactsListFragment.getActivity(), ContactsSettingsActivity.class));
                return;
            // Passes the clicked view on to the speaker handler of the activity held by the call
            // UI state.
            case 1:
                ((CallUiState) (Object) component).activity.onSpeakerClicked(view);
                return;
            case 2:
                ((CallQualityActivity) component).onCloseButtonPressed(view);
                return;
            case 3:
                Logger3 contactListLog = new Logger3(ContactListFragment.class);
                ((ContactListFragment) component).setupList();
                return;
            case 4:
                // getValue forces the lazily held view model to be produced, and the discarded
                // getClass call only dereferences it, so a null view model throws before any mode
                // change. The calling mode is applied as false only when the fragment holds an
                // activity; otherwise the click ends after logging.
                ConfigureBusinessSimFragment configureBusinessSimFragment = (ConfigureBusinessSimFragment) component;
                new Logger3(ConfigureBusinessSimFragment.class).info("Clicked 'No I'm using a different SIM'");
                ((CallingModeViewModel3) ((ValueHolder2) configureBusinessSimFragment.viewModelLazy).getValue()).getClass();
                ChooseCallingModeActivity chooseCallingModeActivity = configureBusinessSimFragment.activity;
                if (chooseCallingModeActivity != null) {
                    chooseCallingModeActivity.applyCallingMode(false);
                    return;
                }
                return;
            case 5:
                ContactDetailsActivity contactDetailsActivity = (ContactDetailsActivity) component;
                ContactDetailsActivity.log.info("Clicked 'Invite to Meeting' button");
                NameLookupRepo chatLookupUtils = contactDetailsActivity.getNameLookupRepo();
                Object obj = contactDetailsActivity.contactResult;
                Long l = contactDetailsActivity.endTime;
                chatLookupUtils.getClass();
                String str = null;
                // The scan runs only when endTime is set and contactResult has entries, so str
                // stays null otherwise. contactResult must be non-null whenever endTime is set, or
                // isEmpty throws.
                if (!(l == null || ((Collection) obj).isEmpty())) {
                    Iterator it = ((List) obj).iterator();
                    // The loop does not stop at a match, so if several rows share the wanted MIME
                    // type and row id, the first data value of the last one wins.
                    while (it.hasNext()) {
                        ContactData contactData = (ContactData) it.next();
                        if ("vnd.com.cysadex.accession.android/im".equals(contactData.mimeType) && l.equals(contactData.rowId)) {
                            str = contactData.data[0];
                        }
                    }
                }
                // The meeting is created even when no row matched, in which case str is passed as
                // null.
                contactDetailsActivity.contactPresenter.createMeeting(contactDetailsActivity.jid, str, "Contact", contactDetailsActivity.fromPage);
                return;
            case 6:
                InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) component;
                new Logger3(InAudioCallActivity.class).info("Clicked 'Add call'");
                // The background transfer starts only when heldCallId and mergedCallId are both
                // -1; the two analytics events below are recorded either way.
                if (inAudioCallActivity.heldCallId == -1 && inAudioCallActivity.mergedCallId == -1) {
                    inAudioCallActivity.startBackgroundCallTransfer();
                }
                Analytics.track(inAudioCallActivity.getAnalyticsContext(), "Call add call", "Call type", inAudioCallActivity.getCallTypeName());
                inAudioCallActivity.getCallAnalytics().tracker.logEvent("User - Call - Add", Collections.singletonMap("Type", io.sentry.android.core.a.e(1)));
                return;
            case 7:
                Logger3 inCallLog = InCallActivity.LOG5;
                ((InCallActivity) component).onHangupClicked(view);
                return;
            case 8:
                Logger3 videoCallLog = InVideoCallActivity.log;
                InVideoCallActivity inVideoCallActivity = (InVideoCallActivity) component;
                // Everything in this branch depends on the keypad popup being open; when it is
                // closed the click does nothing.
                if (inVideoCallActivity.getKeypadPopup().isShowing()) {
                    inVideoCallActivity.getKeypadPopup().dismiss();
                    ((FrameLayout) inVideoCallActivity.hideKeypadButton.getValue()).setVisibility(8);
                    // Visibility 8 (View.GONE) hid the hide-keypad button just above, and 0
                    // (View.VISIBLE) brings the regular call controls back.
                    inVideoCallActivity.getHangupBinding().controls.setVisibility(0);
                    CallUiState callButtonsController = inVideoCallActivity.getCallButtonsController();
                    // The keypad flag is cleared before refresh so that the redraw reflects the
                    // closed keypad; refresh then runs again on a freshly fetched controller.
                    callButtonsController.setKeypadVisible(false);
                    callButtonsController.refresh();
                    inVideoCallActivity.getCallButtonsController().refresh();
                    AnalyticsTracker analyticsTracker = inVideoCallActivity.getCallAnalytics().tracker;
                    // The call type is reported with false and then stored by name on the call
                    // analytics.
                    CallAnalyticsHelper.reportCallType(inVideoCallActivity.getCallType(), analyticsTracker, false);
                    inVideoCallActivity.getCallAnalytics().setCallType(inVideoCallActivity.getCallTypeName());
                    return;
                }
                return;
            case 9:
                IncomingCallOverlay incomingCallOverlay = (IncomingCallOverlay) component;
                IncomingCallOverlay.LOG22.info("Clicked to dismiss the incoming call overlay");
                incomingCallOverlay.hide();
                return;
            case 10:
                SimpleMessageOverlay simpleMessageOverlay = (SimpleMessageOverlay) component;
                // The overlay's current message text goes into the log before the overlay is
                // hidden.
                SimpleMessageOverlay.LOG23.info("Clicked to dismiss message overlay with message: " + simpleMessageOverlay.binding.message.getText());
                simpleMessageOverlay.hide();
                return;
            case 11:
                TutorialActivity tutorialActivity = (TutorialActivity) component;
                // On the last page the click ends the tutorial instead of moving on.
                if (tutorialActivity.isLastPage()) {
                    tutorialActivity.quitTutorials();
                    return;
                }
                TutorialViewBinding binding = tutorialActivity.getBinding();
                TutorialActivity.LOG.info("Clicked to go to next tutorial");
                // Advances the pager by one page with smooth scrolling; from page 2 it moves to
                // page 3.
                binding.navigationPager.setCurrentItem(binding.navigationPager.getCurrentItem() + 1, true);
                return;
            // Reached by kind 12 and by any other value outside 0 to 11, including negatives.
            default:
                WhatsNewActivity whatsNewActivity = (WhatsNewActivity) component;
                new Logger3(WhatsNewActivity.class).info("Clicked 'Continue to app'");
                whatsNewActivity.continueAfterWhatsNew();
                return;
        }
    }
}
