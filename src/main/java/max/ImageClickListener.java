/*
 * Click handler for a voicemail row image that records its row as the adapter's playing holder and
 * then asks the adapter to toggle the speaker for its item id.
 */
package max;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListener implements View.OnClickListener {
    public final VoicemailListAdapter host;
    public final VoicemailListAdapter.ViewHolder item;
    public final long itemId;
    public final boolean isPrimary;

    public ImageClickListener(long itemId, VoicemailListAdapter.ViewHolder viewHolder, VoicemailListAdapter voicemailListAdapter, boolean isPrimary) {
        this.host = voicemailListAdapter;
        this.item = viewHolder;
        this.itemId = itemId;
        this.isPrimary = isPrimary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoicemailListAdapter voicemailListAdapter = this.host;
        voicemailListAdapter.playingHolder = this.item;
        // A view that is not an ImageView is passed on as null, so the cast on the next call
        // cannot throw.
        if (!(view instanceof ImageView)) {
            view = null;
        }
        // Primary rows pass 5 as the last argument and all others pass 6.
        voicemailListAdapter.toggleSpeaker((ImageView) view, this.itemId, this.isPrimary ? 5 : 6);
    }
}
