/*
 * Handles a click on the contact-delete confirmation dialog, whichever button was pressed, since
 * which is never checked. After logging the confirmation, it runs up to two independent deletions:
 * removing contactName from the IM roster, and deleting the stored contact by contactId in a
 * coroutine. Each step has its own null checks, so one click can start both steps, either one or
 * neither. All inputs are captured at construction and used by onClick, and one
 * PleaseWaitDialogFragment instance is shared by both steps.
 */
package max;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.cysadex.contacts.frontend.ChatContactDeleteReceiver;
import com.cysadex.contacts.frontend.DeleteContactAction;
import com.cysadex.contacts.frontend.DeleteContactDialogFragment;
import com.cysadex.im.frontend.ImFrontend;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ContactDeleteDialogListener implements DialogInterface.OnClickListener {
    /**
     * Used as the log identifier when present and, together with rawName, gates the stored-contact
     * deletion.
     */
    public final String contactId;
    public final String contactName;
    public final FragmentActivity fragment;
    public final Context context;
    /**
     * Only checked for null here; a null value skips the stored-contact deletion even when
     * contactId is set.
     */
    public final String rawName;
    public final LifecycleCoroutineScope lifecycle;
    public final boolean isFromCache;
    /**
     * Passed through unchanged to DeleteContactAction.
     */
    public final SyncSession scope;

    public ContactDeleteDialogListener(String contactId, String contactName,
                                       FragmentActivity fragment,
                                       Context context, String rawName,
                                       LifecycleCoroutineScope lifecycle,
                                       boolean isFromCache,
                                       SyncSession scope) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.fragment = fragment;
        this.context = context;
        this.rawName = rawName;
        this.lifecycle = lifecycle;
        this.isFromCache = isFromCache;
        this.scope = scope;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger setting = DeleteContactDialogFragment.LOG;
        String wrappedSettings;
        // The id is preferred in the log, and only the name goes through LogRedactor, so a null id
        // logs the redacted name rather than the raw one.
        if (contactId != null) {
            wrappedSettings = contactId;
        } else {
            wrappedSettings = LogRedactor.INSTANCE.redactValue(contactName);
        }
        setting.info("Confirmed delete: " + wrappedSettings);

        // This one dialog instance serves both steps below, and it is handed to
        // DeleteContactAction for the stored-contact deletion.
        PleaseWaitDialogFragment waitingDialog = new PleaseWaitDialogFragment();
        FragmentManager fragmentManager;

        // Remove the contact from the IM roster.
        if (contactName != null) {
            // Without a fragment there is no FragmentManager, so the roster removal proceeds
            // without a wait dialog.
            if (fragment != null) {
                fragmentManager = fragment.getSupportFragmentManager();
                if (fragmentManager != null) {
                    waitingDialog.show(fragmentManager, "");
                }
            }
            // new Handler() binds to the looper of the thread running onClick, and the receiver
            // gets it together with isFromCache and the fragment.
            Handler handler = new Handler();
            // The IM frontend is read from a kotlin.Lazy holder, and removeFromRoster gets the
            // fragment as its Context when there is one, otherwise the stored context.
            ChatContactDeleteReceiver chatContactDeleteReceiver =
                    new ChatContactDeleteReceiver(isFromCache, fragment, handler);
            ((ImFrontend) ((kotlin.Lazy) DeleteContactDialogFragment.imHelperHolder)
                    .getValue()).removeFromRoster((fragment != null) ? fragment : context,
                    contactName, chatContactDeleteReceiver);
            if (fragment != null) {
                waitingDialog.dismiss();
            }
        }

        // Delete the stored contact.
        if ((contactId != null) && (rawName != null)) {
            // Reached only when both contactId and rawName are non-null.
            if (fragment != null) {
                fragmentManager = fragment.getSupportFragmentManager();
                if (fragmentManager != null) {
                    waitingDialog.show(fragmentManager, "");
                }
            }

            // The deletion runs in the lifecycle scope, so it is tied to that lifecycle and
            // cancelled with it; CoroutineStart.DEFAULT schedules it right away with no extra
            // context.
            BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new DeleteContactAction(fragment, waitingDialog, scope, contactId).deleteContact(continuation));
        }
    }
}
