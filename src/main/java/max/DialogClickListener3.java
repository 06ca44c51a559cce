/*
 * One dialog click listener shared by many screens: kind picks the action, and target is cast to
 * the type that action needs, so a wrong pairing fails with ClassCastException only when the
 * button is clicked. Depending on kind, the actions update view model state, open another app or
 * screen, close an activity, store a preference before forwarding the click, retry or cancel work,
 * or leave a conversation. Kinds 0 to 9 each have their own branch, and every other value falls to
 * the default branch.
 */
package max;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.canhub.cropper.CropImageActivity;
import kotlin.jvm.functions.Function1;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.EngineHost;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.rating.frontend.RatingActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.Job;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    /**
     * Object the chosen action works on; its expected type depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; values outside 0 to 9 run the report-a-problem branch.
     */
    public final int kind;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                BaseActivity2 handler = (BaseActivity2) target;
                BaseActivity2.LOG.info("Clicked 'OK' on the pinning failure dialog");
                // The view model value is cast to PinningFailureState and changed in place, and
                // the activity's menuFlag is cleared as well.
                PinningFailureState state = (PinningFailureState) handler.settingsViewModel.getValue();
                state.acknowledged = true;
                state.showDialog.setValue(Boolean.FALSE);
                handler.menuFlag = false;
                break;
            }
            case 1: {
                AppChooserDialog dialog1 = (AppChooserDialog) target;
                AppChooserDialog.logger.log("Clicked on app chooser item: " + which);
                // which is the tapped row, used directly as an index, so tapping the third row
                // picks matches.get(2).
                ResolveInfo info = (ResolveInfo) dialog1.matches.get(which);
                // onSingleMatch may return a follow-up dialog, and null means there is nothing
                // more to show.
                Dialog dialog2 = dialog1.onSingleMatch(info);
                if (dialog2 != null) {
                    dialog2.show();
                }
                break;
            }
            case 2: {
                Activity activity = (ChangeExpiredPasswordActivity) target;
                Logger3 logger = ChangeExpiredPasswordActivity.logger;
                dialog.dismiss();
                activity.finish();
                break;
            }
            case 3: {
                ConfirmDialogFragment fragment = (ConfirmDialogFragment) target;
                ConfirmDialogFragment.logger.log("Clicked 'Confirm'");
                AppPrefs prefs = AppPrefs.INSTANCE;
                String preferenceName = fragment.preferenceName;
                // An unset preferenceName throws the uninitialized-property error before anything
                // is stored.
                if (preferenceName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceName");
                    throw null;
                }
                // The checkbox state is saved under the fragment's preference name before the
                // click is passed on.
                prefs.putBoolean(
                        preferenceName,
                        fragment.getBinding().box.isChecked()
                );
                DialogInterface.OnClickListener listener = fragment.listener;
                // The listener is checked only after the preference is written, so an unset
                // listener still leaves the choice stored.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.onClick(dialog, which);
                break;
            }
            case 4: {
                Function1 callback = (Function1) target;
                // Row 0 selects the camera; any other row, such as 1, selects the gallery.
                callback.invoke(which == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
                break;
            }
            case 5: {
                ForwardVoicemailAsVoicemailActivity activity = (ForwardVoicemailAsVoicemailActivity) target;
                ForwardVoicemailAsVoicemailActivity.logger.log("Clicked 'Try again' button on send failed dialog");
                // Retrying runs the forward again.
                activity.sendForward();
                break;
            }
            case 6: {
                IMFragment fragment = (IMFragment) target;
                IMFragment.ConversationActions companion = IMFragment.companion;
                // If the fragment found by this id is not a TextSenderFragment, or there is none,
                // hiding the keyboard is skipped.
                Fragment textChatFragment =
                        fragment
                                .requireFragmentManager()
                                .findFragmentById(R.id.textChat);
                TextSenderFragment sender = textChatFragment instanceof TextSenderFragment ? (TextSenderFragment) textChatFragment : null;
                // The keyboard is hidden only while the edit text is attached to a window, which a
                // non-null window token shows.
                if (sender != null && sender.getBinding().editText.getWindowToken() != null) {
                    Object utils = InputMethodUtils.lazyInputMethodManager;
                    InputMethodUtils.hideKeyboardFromView(sender.getBinding().editText);
                }

                IMFragment.ConversationActions actions = IMFragment.companion;
                FragmentActivity activity = fragment.requireActivity();
                // Only the first conversation id is left; an unset array throws the
                // uninitialized-property error.
                String[] conversationIds = fragment.conversationIds;
                if (conversationIds != null) {
                    actions.leaveConversation(activity, conversationIds[0]);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("conversationIds");
                    throw null;
                }
                break;
            }
            case 7: {
                EngineHost engineHost = (EngineHost) this.target;
                LogoutBlockReason.logger.log("Clicked 'Confirm' on OTP logout warning dialog");
                // The target may be null, and then the click is only logged.
                if (engineHost != null) {
                    engineHost.getSyncState(true);
                }
                break;
            }
            case 8: {
                StartupChecker checker = (StartupChecker) this.target;
                StartupChecker.logger.getClass();
                dialog.dismiss();
                Context context = checker.activity;
                Intent intent = new Intent(context, ReportAProblemActivity.class);
                // Marks the report as coming from a critical error.
                intent.putExtra("extra.is_critical_error", true);
                context.startActivity(intent);
                break;
            }
            case 9: {
                Activity activity = (RatingActivity) this.target;
                int initialCode = RatingActivity.INITIAL_CODE;
                activity.finish();
                break;
            }
            default: {
                // Default branch, reached by any kind other than 0 to 9.
                ReportAProblemActivity activity = (ReportAProblemActivity) this.target;
                ReportAProblemActivity.logger.log("Clicked 'Ok' button on InfoDialog");
                Job job = activity.getPendingJob();
                if (job != null) {
                    // Cancels the activity's pending job with no cause; when no job is pending,
                    // the click is only logged.
                    job.cancel(null);
                }
            }
        }
    }

    /**
     * Nothing checks that kind and target match; a mismatch shows up only on click.
     */
    public DialogClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
