/*
 * On click, opens the video viewer for one voicemail message. It then logs a "VM play video"
 * analytics event recording whether the message is deleted and whether it is read.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cysadex.vm.frontend.VideoViewerActivity;

public final class VoicemailPlayClickListener implements View.OnClickListener {
    public final VoicemailListAdapter owner;
    public final long messageId;
    /**
     * Captured when the listener is built and used only for the ReadStatus value.
     */
    public final boolean read;

    public VoicemailPlayClickListener(VoicemailListAdapter voicemailListAdapter, long j, boolean z) {
        this.owner = voicemailListAdapter;
        this.messageId = j;
        this.read = z;
    }

    @Override
    public final void onClick(View view) {
        VoicemailListAdapter voicemailListAdapter = this.owner;
        Context activity = voicemailListAdapter.activity;
        Intent intent = new Intent(activity, VideoViewerActivity.class);
        boolean z = voicemailListAdapter.deletedMode;
        // Folder 2 is sent when the adapter is in deleted mode and 1 otherwise. The mode is read
        // at click time, not when the listener is built.
        intent.putExtra("Folder", z ? 2 : 1);
        intent.putExtra("MessageId", this.messageId);
        activity.startActivity(intent);
        // DeletedStatus follows the same mode as the Folder extra, so a message opened from the
        // deleted list logs "Deleted".
        String str2 = z ? "Deleted" : "Normal";
        String str = this.read ? "Read" : "Unread";
        JsonMap jsonMap = new JsonMap();
        jsonMap.put("Type", "Voicemail");
        jsonMap.put("DeletedStatus", str2);
        jsonMap.put("ReadStatus", str);
        Analytics.logEvent((Analytics) ((ValueHolder2) voicemailListAdapter.analyticsLazy).getValue(), "VM play video", jsonMap);
    }
}
