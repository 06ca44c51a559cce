/*
 * Supplies the conversation screen's options menu and handles item clicks for the IMFragment it
 * holds. onCreateMenu inflates the group or one-to-one menu. onPrepareMenu shows or hides items
 * from the group's active and notification state. onMenuItemSelected sends each item id to an
 * activity, a confirm or input dialog, a participant-store call or a lifecycle-scoped coroutine.
 * Nearly every branch reads the fragment's conversationIds, which must already be set: reading it
 * while null throws an uninitialized-property exception. Group conversations act on the first ID,
 * and one-to-one conversations require exactly one ID.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cysadex.contacts.frontend.ContactDetailsActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.frontend.IMAddParticipantsActivity;
import com.cysadex.im.frontend.IMViewParticipantsActivity;
import com.cysadex.im.frontend.conversation.IMFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ChatMenuProvider implements MenuProvider {
    /**
     * The screen this menu belongs to. Its group flag, conversation IDs, participant store and
     * lifecycle scope drive every menu decision.
     */
    public final IMFragment fragment;

    public ChatMenuProvider(IMFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns true once an item id is handled in the branch chosen by isGroupConversation. Ids
     * with no matching case fall through to false, so other menu handlers can take them. Each case
     * reads conversationIds afresh from the fragment.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        IMFragment.ConversationActions companion = IMFragment.companion;
        if (fragment.isGroupConversation()) {
            Logger3 log = IMFragment.log;
            int itemId = item.getItemId();
            if (itemId == R.id.chat_view_participants) {
                FragmentActivity context = fragment.context;
                // The context field must be set before this item is used; otherwise this throws,
                // naming the context property.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent = new Intent(context, IMViewParticipantsActivity.class);
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // Only the first conversation ID is passed, under the "conversation id" extra.
                // Request code 1001 sets this result apart from the add-participants request code
                // 101.
                intent.putExtra("conversation id", ArraysKt.first(conversationIds));
                fragment.startActivityForResult(intent, 1001);
                return true;
            }

            if (itemId == R.id.chat_add_participants) {
                log.debug("Add Participants");
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, IMAddParticipantsActivity.class);
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                intent.putExtra("conversation id", ArraysKt.first(conversationIds));
                // Uses request code 101, the same one the one-to-one add-participants case uses.
                fragment.startActivityForResult(intent, 101);
                return true;
            }

            if (itemId == R.id.chat_leave_conversation) {
                log.debug("Leave Conversation maybe");
                IMFragment callback = fragment;
                Logger dialogLog = ConfirmDialogFragment.logger;
                String DONT_ASKKEY = "com.cysadex.cp.DTAC_16383.DontAskLeaveConversation";
                // Builds a confirm dialog with the leave texts, a click listener bound to the
                // fragment and a don't-ask key. It then calls onConfirmClicked on the dialog at
                // once, rather than showing it here.
                ConfirmDialogFragment.Factory.newInstance(callback, R.string.menu_leave_conversation, R.string.im_confirm_leave_conversation_dialog_text, R.string.im_confirm_leave_conversation_dialog_yes_button_text, new DialogClickListener3(callback, 6), DONT_ASKKEY).onConfirmClicked();
                return true;
            }

            if (itemId == R.id.chat_delete_conversation) {
                log.debug("Delete Conversation maybe");
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                int length = conversationIds.length;
                // Copies the IDs one by one into a new array, so the dialog's handler keeps the
                // IDs as they were when the item was picked, even if the fragment's array changes
                // later. Example: IDs {a, b} give a new two-slot array {a, b}.
                final String[] selectedConversationIds = new String[length];

                for (int i = 0; i < length; i++) {
                    String[] currentIds = fragment.conversationIds;
                    if (currentIds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                        throw null;
                    }
                    selectedConversationIds[i] = currentIds[i];
                }

                Logger dialogLog = ConfirmDialogFragment.logger;
                // Shares its don't-ask key with the one-to-one delete case, but uses the
                // group-specific message text and DialogClickHandler.
                ConfirmDialogFragment.Factory.newInstance(fragment, R.string.menu_delete_conversation, R.string.im_confirm_delete_group_conversation_dialog_text, R.string.im_confirm_delete_conversation_dialog_yes_button_text, new DialogClickHandler(fragment, selectedConversationIds, 2), "com.cysadex.cp.DTAC_16383.DontAskDeleteConversation").onConfirmClicked();
                return true;
            }

            if (itemId == R.id.chat_mute_conversation) {
                log.debug("Mute Conversation");
                IMParticipantStore imManager = fragment.getImManager();
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // The first argument is 1 here to mute and 0 in the unmute case; only the first
                // conversation ID is affected.
                imManager.setMuted(1, ArraysKt.first(conversationIds));
                return true;
            }

            if (itemId == R.id.chat_unmute_conversation) {
                log.debug("Unmute Conversation");
                IMParticipantStore imManager = fragment.getImManager();
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                imManager.setMuted(0, ArraysKt.first(conversationIds));
                return true;
            }

            if (itemId == R.id.chat_change_subject) {
                log.debug("Update Subject");
                Logger2 inputLog = InputDialogFragment.LOG;
                String title = fragment.getString(R.string.set_subject_dialog_title);
                String hint = fragment.getString(R.string.set_subject_dialog_hint);
                IMParticipantStore imManager = fragment.getImManager();
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // The input dialog is prefilled with the group's current subject and shown with
                // the tag set_conversation_subject, using the activity's fragment manager when the
                // fragment has an activity.
                DialogFragment dialog = InputDialogFragment.newInstance(title, hint, imManager.getGroupChatSubject(ArraysKt.first(conversationIds)), fragment.getString(R.string.im_group_chat_set_subject_dialog_confirm_button_text), new SetSubjectListener(fragment, 1), 440);
                FragmentActivity activity = fragment.getActivity();
                dialog.show(activity != null ? activity.getSupportFragmentManager() : null, "set_conversation_subject");
                return true;
            }

            if (itemId == R.id.chat_export_history) {
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // Exports all conversation IDs, not only the first.
                fragment.exportConversation(conversationIds);
                return true;
            }

            if (itemId == R.id.chat_invite_to_meeting) {
                log.debug("Invite to Meeting");
                IMParticipantStore imManager = fragment.getImManager();
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // The group's subject, the first conversation ID, the fixed label "Group Chat" and
                // the screen name go to the meeting helper, which must already be set.
                String subject = imManager.getGroupChatSubject(ArraysKt.first(conversationIds));
                MeetingHelper meetingHelper = fragment.meetingHelper;
                if (meetingHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("meetingHelper");
                    throw null;
                }
                String[] currentIds = fragment.conversationIds;
                if (currentIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                meetingHelper.createMeeting(subject, ArraysKt.first(currentIds), "Group Chat", fragment.screenName());
                return true;
            }
        } else {
            Logger3 log = IMFragment.log;
            String[] conversationIds = fragment.conversationIds;
            if (conversationIds == null) {
                Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                throw null;
            }
            // ArraysKt.single runs before any item id is checked. So every one-to-one item, even
            // an unmatched one, throws when there are zero IDs or more than one.
            String idsString = ArraysKt.single(conversationIds);
            int itemId = item.getItemId();
            if (itemId == R.id.chat_call) {
                // The call runs in a coroutine on the fragment's lifecycle scope, so it is
                // cancelled when that lifecycle is destroyed. The method returns true before the
                // coroutine finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OptionsSelectedCoroutine(fragment, idsString));
                return true;
            }

            if (itemId == R.id.chat_add_contact) {
                log.debug("Save to Contacts");
                // Loader 1 is destroyed only while the fragment is added; the save itself then
                // runs in a lifecycle-scoped coroutine.
                if (fragment.isAdded()) {
                    fragment.getLoaderManager().destroyLoader(1);
                }

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IMFragmentOptionsCoroutine(fragment, idsString));
                return true;
            }

            if (itemId == R.id.chat_view_contact) {
                log.debug("Clicked View Contact, contactID " + fragment.contactId);
                Context context = fragment.requireActivity();
                AnalyticsTracker2 analytics = fragment.getAnalyticsTracker();
                String contactId = fragment.contactId;
                ScreenName screenName = fragment.screenName();
                // An empty contact ID ends here with the item reported as handled, before any
                // analytics report or navigation.
                if (contactId.length() == 0) {
                    return true;
                }
                // The view is reported as coming from ContactSource2.MAX with this screen's name.
                // The details activity then opens with all three of its restriction extras set to
                // false.
                ContactsTelemetry.reportContactView(analytics.tracker, ContactSource2.MAX, screenName);
                Intent intent = new Intent(context, ContactDetailsActivity.class);
                intent.putExtra("prevent chat", false);
                intent.putExtra("inhibit_click_handler", false);
                intent.putExtra("read only", false);
                intent.putExtra("DisplayContactId", contactId);
                intent.setFlags(67108864);
                context.startActivity(intent);
                return true;
            }

            if (itemId == R.id.chat_delete_conversation) {
                log.debug("Delete Conversation maybe");
                String[] currentIds = fragment.conversationIds;
                if (currentIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                int length = currentIds.length;
                final String[] selectedConversationIds = new String[length];

                for (int i = 0; i < length; i++) {
                    String[] latestIds = fragment.conversationIds;
                    if (latestIds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                        throw null;
                    }
                    selectedConversationIds[i] = latestIds[i];
                }

                Logger dialogLog = ConfirmDialogFragment.logger;
                // Same copy-then-confirm flow as the group case, with the one-to-one delete
                // message and DialogClickHandler6.
                ConfirmDialogFragment.Factory.newInstance(fragment, R.string.menu_delete_conversation, R.string.im_confirm_delete_conversation_dialog_text, R.string.im_confirm_delete_conversation_dialog_yes_button_text, new DialogClickHandler6(fragment, selectedConversationIds), "com.cysadex.cp.DTAC_16383.DontAskDeleteConversation").onConfirmClicked();
                return true;
            }

            if (itemId == R.id.chat_add_participants) {
                log.debug("Add Participants");
                String conversationId;
                // A group conversation passes its first ID; otherwise the fragment's address is
                // passed as the conversation id, with request code 101.
                if (fragment.isGroupConversation()) {
                    String[] currentIds = fragment.conversationIds;
                    if (currentIds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                        throw null;
                    }
                    conversationId = ArraysKt.first(currentIds);
                } else {
                    conversationId = fragment.address;
                }
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivityForResult(new Intent(activity, IMAddParticipantsActivity.class)
                        .putExtra("conversation id", conversationId), 101);
                return true;
            }

            if (itemId == R.id.chat_export_history) {
                String[] currentIds = fragment.conversationIds;
                if (currentIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // Exports every ID, which in this branch is exactly one.
                fragment.exportConversation(currentIds);
                return true;
            }

            if (itemId == R.id.chat_invite_to_meeting) {
                log.debug("Invite to Meeting");
                // Starts the meeting from a lifecycle-scoped coroutine with the single
                // conversation ID.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingStarter(fragment, idsString));
                return true;
            }
        }

        // Reached for any item id not listed in the active branch, leaving the item unhandled.
        return false;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        IMFragment.ConversationActions companion = IMFragment.companion;
        inflater.inflate(fragment.isGroupConversation() ? R.menu.im_group_chat_menu : R.menu.im_chat_menu, menu);
        MenuTintHelper.tint(menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        IMFragment.ConversationActions companion = IMFragment.companion;
        if (fragment.isGroupConversation()) {
            IMParticipantStore imManager = fragment.getImManager();
            String[] conversationIds = fragment.conversationIds;
            if (conversationIds == null) {
                Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                throw null;
            }
            boolean active = imManager.isGroupChatActive(ArraysKt.first(conversationIds));
            MenuItem item = menu.findItem(R.id.chat_leave_conversation);
            if (item != null) {
                item.setVisible(active);
            }

            item = menu.findItem(R.id.chat_add_participants);
            if (item != null) {
                item.setVisible(active);
            }

            item = menu.findItem(R.id.chat_change_subject);
            if (item != null) {
                item.setVisible(active);
            }

            if (active) {
                IMParticipantStore currentManager = fragment.getImManager();
                String[] currentIds = fragment.conversationIds;
                if (currentIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                // muted is the inverse of notifications enabled: with notifications on, mute shows
                // and unmute hides, and the other way round.
                boolean muted = !currentManager.isNotificationsEnabled(ArraysKt.first(currentIds));
                MenuItem item1 = menu.findItem(R.id.chat_mute_conversation);
                if (item1 != null) {
                    item1.setVisible(!muted);
                }

                MenuItem item2 = menu.findItem(R.id.chat_unmute_conversation);
                if (item2 != null) {
                    item2.setVisible(muted);
                }
            } else {
                item = menu.findItem(R.id.chat_mute_conversation);
                if (item != null) {
                    item.setVisible(false);
                }

                item = menu.findItem(R.id.chat_unmute_conversation);
                if (item != null) {
                    item.setVisible(false);
                }
            }

            // The meeting invite item is updated later from a lifecycle-scoped coroutine that
            // receives the menu.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingInviteMenuUpdater(fragment, menu));
        } else {
            MenuItem item = menu.findItem(R.id.chat_call);
            if (item != null) {
                // Call starts hidden. The coroutine below receives both the menu and this item,
                // which is null when the menu has no call entry.
                item.setVisible(false);
            }

            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrepareOptionsMenuCoroutine(fragment, menu, item));
        }
    }
}
