package max;

import android.content.DialogInterface;

import java.util.List;
import kotlin.jvm.internal.Ref;

/**
 * OK button of a single-choice MaterialDialogItem dialog: hands the type of the item at the
 * shared selected index to the callback. The same index holder is updated by the list's own
 * click listener (DialogClickListener kind 1).
 */
public final class FewerArgs implements DialogInterface.OnClickListener {
    public final List items;
    public final Ref.IntRef selectedIndex;
    public final ResultCallback3 callback;

    public FewerArgs(List items, Ref.IntRef selectedIndex, ResultCallback3 callback) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = this.selectedIndex.element;
        // -1 means nothing was ever selected, so there is nothing to report.
        if (index >= 0) {
            this.callback.onResult((DialogItemType) ((MaterialDialogItem) this.items.get(index)).type);
        }
        dialog.dismiss();
    }
}
