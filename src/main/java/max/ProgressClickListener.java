/*
 * Handles a click on a voicemail list row by calling startDownload for the row's item. It then
 * passes the int it returns to openFax, together with the row's progress bar, play area and item
 * id.
 */
package max;

import android.view.View;
import android.widget.ProgressBar;

import com.cysadex.util.tinted.TintedImageView;

public final class ProgressClickListener implements View.OnClickListener {
    public final VoicemailListAdapter presenter;
    public final long itemId;
    public final VoicemailListAdapter.ViewHolder holder;
    public final boolean showAvatar;

    public ProgressClickListener(long j, VoicemailListAdapter.ViewHolder viewHolder, VoicemailListAdapter voicemailListAdapter, boolean showAvatar) {
        this.presenter = voicemailListAdapter;
        this.itemId = j;
        this.holder = viewHolder;
        this.showAvatar = showAvatar;
    }

    @Override
    public final void onClick(View view) {
        VoicemailListAdapter.ViewHolder viewHolder = this.holder;
        ProgressBar progressBar = viewHolder.progressBar;
        TintedImageView imageView = viewHolder.playArea;
        long i = this.itemId;
        VoicemailListAdapter voicemailListAdapter = this.presenter;
        boolean showAvatar = this.showAvatar;
        // The same holder views and showAvatar flag go to both calls, and openFax always receives
        // false as its fifth argument.
        int j = voicemailListAdapter.startDownload(i, progressBar, imageView, showAvatar);
        ProgressBar progressBar2 = viewHolder.progressBar;
        TintedImageView imageView2 = viewHolder.playArea;
        long j2 = this.itemId;
        voicemailListAdapter.openFax(j, progressBar2, imageView2, j2, false, showAvatar);
    }
}
