/*
 * Handles clicks for many screens through one View.OnClickListener. The int action chosen at
 * construction selects a branch in onClick, and that branch casts target to the type it expects,
 * so the pair must match or a ClassCastException follows. The branches open a detail fragment,
 * expand or collapse call log rows, close activities, leave search modes, clear search text, hide
 * an overlay, copy a meeting link, show a help dialog, send text or quit tutorials. Any action
 * outside 0 to 10 falls through to the tutorial branch.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cysadex.calljump.frontend.CallPullActivity;
import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.contacts.frontend.ChooseChatAddressActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.meeting.frontend.CopyToClipboardActivity;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.tutorial.frontend.TutorialActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 10 each have a case, and every other value goes
     * to the default tutorial case.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. Its runtime type must match the action.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Intent intent = null;
        Object target = this.target;
        switch (action) {
            // Action 0 logs the click and opens the call manager priority list in the settings
            // detail pane.
            case 0:
                BcmSettingsFragment settings = (BcmSettingsFragment) target;
                BcmSettingsFragment.Companion.getLogger().info("Show priority list");
                settings.showDetailFragment(new CallManagerPriorityFragment());
                return;
            case 1:
                CallLogAdapter adapter = (CallLogAdapter) target;
                // The parent of the clicked view carries the row's ViewHolder as its tag, and the
                // holder supplies the row's last position.
                CallLogAdapter.ViewHolder holder = (CallLogAdapter.ViewHolder) ((View) view.getParent()).getTag();
                int lastPosition = holder.lastPosition;
                Integer selectedPosition = adapter.selectedPosition;
                // expand is 1 unless this row is already the selected one, so a second click on an
                // open row only closes it. Example: with selectedPosition 3, clicking row 3 gives
                // 0 and clicking row 5 gives 1.
                int expand = selectedPosition == null || lastPosition != selectedPosition.intValue() ? 1 : 0;
                CallLogAdapter.ViewHolder previous = adapter.viewHolder;
                // Any open row is collapsed first and logged to analytics, so the adapter tracks a
                // single open row.
                if (previous != null) {
                    ViewUtils.animateHeightDown(previous.expandedContainer, null);
                    ((AnalyticsTracker2) ((ValueHolder2) previous.adapter.callLogSettings).getValue()).analytics.logEvent("User - Call history - Collapse");
                    previous.setExpanded(false);
                }
                // Selection is cleared before the row may reopen, so a click on the open row
                // leaves nothing selected.
                adapter.viewHolder = null;
                adapter.selectedPosition = null;
                if (expand != 0) {
                    ViewUtils.animateHeightUp(holder.expandedContainer, null);
                    ((AnalyticsTracker2) ((ValueHolder2) holder.adapter.callLogSettings).getValue()).analytics.logEvent("User - Call history - Expand");
                    holder.setExpanded(true);
                    adapter.viewHolder = holder;
                    adapter.selectedPosition = holder.lastPosition;
                }
                return;
            // Action 2 only finishes the call pull activity.
            case 2:
                CallPullActivity activity = (CallPullActivity) target;
                Logger3 logger = CallPullActivity.LOG7;
                activity.finish();
                return;
            // Action 3 leaves search mode. It hides the search bar (GONE, 8), shows the toolbar
            // (VISIBLE, 0), hides the keyboard and tells the address fragment, if there is one, to
            // stop searching.
            case 3:
                ChooseChatAddressActivity activity2 = (ChooseChatAddressActivity) target;
                Logger3 logger2 = ChooseChatAddressActivity.Companion.getLOG();
                ChooseChatAddressBinding binding = activity2.getBinding();
                binding.searchBar.searchContainer.setVisibility(8);
                binding.toolbar.setVisibility(0);
                Object lazyManager = InputMethodUtils.lazyInputMethodManager;
                InputMethodUtils.hideKeyboardFromView(activity2.getBinding().searchBar.searchInput);
                AbstractContactsListFragment fragment2 = activity2.chatAddressFragment;
                if (fragment2 != null) {
                    fragment2.setSearchMode(false);
                    return;
                }
                return;
            // Action 4 closes the contact list search in the same way. It then empties the search
            // field when both the field and its Editable are non-null.
            case 4:
                AddViewContactsFragment fragment = (ContactListFragment) target;
                Logger logger3 = ContactListFragment.LOG;
                AddContactsBinding binding2 = fragment.binding;
                binding2.searchFromListToolbar.closeButton.setVisibility(8);
                binding2.addViewContactsToolbar.setVisibility(0);
                fragment.setSearchVisible(false);
                Object lazyManager2 = InputMethodUtils.lazyInputMethodManager;
                InputMethodUtils.hideKeyboardFromView(fragment.searchField);
                TextInputEditText searchField = fragment.searchField;
                if (searchField != null) {
                    Editable text = searchField.getText();
                    if (text != null) {
                        text.clear();
                        return;
                    }
                    return;
                }
                return;
            // Action 5 clears the search input and calls onSearchCleared. Nothing happens when the
            // input view is null.
            case 5:
                SearchController controller = (SearchController) target;
                EditText searchInput = controller.searchInput;
                if (searchInput != null) {
                    Editable text2 = searchInput.getText();
                    if (text2 != null) {
                        text2.clear();
                    }
                    controller.onSearchCleared();
                    return;
                }
                return;
            // Action 6 logs the click and hides the call overlay.
            case 6:
                CallOverlay overlay = (CallOverlay) target;
                CallOverlay.LOG.info("Clicked the close button in the overlay");
                overlay.hide();
                return;
            case 7:
                InviteParticipantsFragment urlView = (InviteParticipantsFragment) target;
                // Action 7 acts only while copied is false, so repeated clicks within the reset
                // window do nothing.
                if (!urlView.copied) {
                    InviteParticipantsFragment.LOG.info("Clicked 'Copy Meeting URL'");
                    InviteMeetingParticipantsActivity parentActivity = urlView.parentActivity;
                    if (parentActivity == null) {
                        // An uninitialized lateinit property raises Kotlin's property access
                        // exception, so the following throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                        throw null;
                    }
                    ScreenName screen = parentActivity.getPageName();
                    MeetingHelper helper = urlView.meetingHelper;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("meetingHelper");
                        throw null;
                    }
                    String meetingId = urlView.meetingId;
                    Context context = helper.context;
                    // Logs the invite source and an add-participants event for the current screen
                    // before any copying.
                    Analytics.track((Analytics) ((Lazy) helper.analytics).getValue(), "Inviting participants to Meeting", "From", "Copy URL");
                    SharedUtils.trackAddParticipants(((AnalyticsTracker2) ((Lazy) helper.presenceState).getValue()).tracker, screen, 1, 0);
                    Meeting meeting;
                    // The meeting is looked up only when a meeting manager exists. Otherwise
                    // meeting stays null and no copy activity starts.
                    if (helper.imProvider.getMeetingManager() != null) {
                        meeting = MeetingManager.getMeeting(meetingId);
                    } else {
                        meeting = null;
                    }
                    // The copy activity starts only when canUseTeams reports true and the meeting
                    // was found. Its join URL is passed under the extra "text to copy".
                    if (((TeamsServiceManager) ((Lazy) helper.chatSettings).getValue()).canUseTeams() && meeting != null) {
                        intent = new Intent(context, CopyToClipboardActivity.class);
                        intent.putExtra("text to copy", meeting.joinUrl);
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    // Whether or not a copy activity started, the button switches to its clicked
                    // label and copied is set.
                    urlView.copied = true;
                    CopyUrlBinding binding3 = urlView.binding;
                    ((MaterialButton) binding3.primaryButton).setText(urlView.getString(R.string.meeting_copy_url_button_clicked));
                    Runnable resetRunnable = () -> {
                        // Back to the copy label, so the link can be copied again.
                        urlView.copied = false;
                        binding3.primaryButton.setText(R.string.meeting_copy_url_button);
                    };
                    // After 5000 ms the runnable restores the label and the copied flag. It runs
                    // on the looper of the thread that ran onClick.
                    new Handler().postDelayed(resetRunnable, 5000L);
                    return;
                }
                return;
            // Action 8 delegates the click to the favourite handler.
            case 8:
                ((FavouriteClickHandler) target).invoke();
                return;
            // Action 9 records the education screen and shows an information dialog. Its OK button
            // uses DialogClickListener3 with action 10.
            case 9:
                ReportAProblemActivity activity3 = (ReportAProblemActivity) target;
                ReportAProblemActivity.LOG.info("Clicked 'Learn more'");
                activity3.getAnalyticsTracker().trackScreen(ScreenName.EDUCATION_SHARING_PERSONAL_DATA);
                activity3.getFeedbackSettings().getClass();
                String string = activity3.getString(R.string.report_a_problem_info_dialog_text);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
                builder.setMessage(string);
                builder.setTitle(activity3.getString(R.string.report_a_problem_info_dialog_title));
                builder.setPositiveButton(activity3.getString(R.string.global_OK), new DialogClickListener3(activity3, 10));
                builder.show();
                return;
            // Action 10 triggers a send on the text sender fragment, passing true.
            case 10:
                TextSenderFragment fragment3 = (TextSenderFragment) target;
                Object[] hs = TextSenderFragment.BINDING_PROPERTIES;
                fragment3.onSendClick(true);
                return;
            // Every other action quits the tutorial activity.
            default:
                TutorialActivity activity4 = (TutorialActivity) target;
                Logger3 logger4 = TutorialActivity.LOG;
                activity4.quitTutorials();
                return;
        }
    }
}
