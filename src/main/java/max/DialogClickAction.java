/*
 * Click listener whose kind picks one of two actions on the owner and target captured at
 * construction. Kind 0 treats a click on a call log row as a request to open a chat with the
 * entry's first participant. Any other kind logs that an input dialog was cancelled and dismisses
 * it.
 */
package max;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DialogClickAction implements View.OnClickListener {

    /**
     * 0 runs the call log branch; every other value runs the dialog-cancel branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public DialogClickAction(Object owner, Object target, int i) {
        this.kind = i;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                CallLogAdapter callLogAdapter = (CallLogAdapter) obj2;
                Activity activity = (Activity) obj;
                Object tag = view.getTag();
                // The row position comes from the ViewHolder stored as the clicked view's tag.
                CallListEntry item = callLogAdapter.getItem((tag instanceof CallLogAdapter.ViewHolder ? (CallLogAdapter.ViewHolder) tag : null).position);
                if (item != null) {
                    List<ContactNameNumber> list = item.participants;
                    // A null item or an entry without participants makes the click do nothing.
                    if (!list.isEmpty()) {
                        // Only the first participant is used, even when the entry lists several.
                        ContactNameNumber contactNameNumber = list.get(0);
                        String str = contactNameNumber.getName();
                        String str2 = contactNameNumber.address;
                        ImAddressHelper imAddressHelper = (ImAddressHelper) ((ValueHolder2) callLogAdapter.contactLookup).getValue();
                        CallLogDetailsCallback callLogDetailsCallback = new CallLogDetailsCallback(callLogAdapter, str2, activity, contactNameNumber);
                        imAddressHelper.getClass();
                        // With no address there is nothing to start a chat with, so the callback
                        // is called directly with a null argument.
                        if (str2 == null) {
                            callLogDetailsCallback.onRename(null);
                        } else {
                            // Starts the chat job on the main dispatcher without blocking the click thread.
                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new StartChatJob(imAddressHelper, str2, str, callLogDetailsCallback).run(continuation));
                        }
                    }
                }
                break;
            default:
                InputDialogFragment inputDialogFragment = (InputDialogFragment) obj2;
                Dialog dialog = (Dialog) obj;
                Logger3 logger3 = InputDialogFragment.LOG;
                String str3 = inputDialogFragment.title;
                if (str3 == null) {
                    // title must be set before the cancel button is clicked; otherwise this throws
                    // the uninitialized-property exception and the dialog is not dismissed.
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                logger3.info("Cancelled " + str3 + " dialog box");
                dialog.dismiss();
                break;
        }
    }
}
