package max;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.im.FileTransferCache;

/**
 * A tap on an attachment of the chat log: a complete file opens in a viewer, an offered incoming
 * file is accepted, a failed outgoing file is sent again, and a transfer under way (or an outgoing
 * offer) is cancelled.
 */
public final class FileTransferClickListener implements View.OnClickListener {
    public static final Logger3 LOG = new Logger3(FileTransferClickListener.class);
    public final boolean transferComplete;
    public final ChatLogAdapter adapter;
    public final Uri attachmentUri;
    public final String mimeType;
    public final long messageId;
    public final String remoteJid;
    public final boolean isInbound;
    public final int fileStatus;

    public FileTransferClickListener(boolean transferComplete, ChatLogAdapter adapter, Uri attachmentUri, String mimeType,
            long messageId, String remoteJid, boolean isInbound, int fileStatus) {
        this.transferComplete = transferComplete;
        this.adapter = adapter;
        this.attachmentUri = attachmentUri;
        this.mimeType = mimeType;
        this.messageId = messageId;
        this.remoteJid = remoteJid;
        this.isInbound = isInbound;
        this.fileStatus = fileStatus;
    }

    @Override
    public final void onClick(View view) {
        if (transferComplete) {
            LOG.debug("Clicked attachment to view it");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(attachmentUri, mimeType);
            try {
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                adapter.getKoin().<ToastDisplay>get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null)
                        .show(R.string.mms_attachment_cannot_be_viewed);
            }
            return;
        }
        String action;
        // Status 0 is an offered transfer; 3 to 6 are cancelled, error, rejected and timed out.
        if (isInbound && fileStatus == 0) {
            action = "com.cysadex.cp.DTAC_16383.im.RECEIVE_FILE";
        } else if (!isInbound && fileStatus >= 3 && fileStatus <= 6) {
            action = "com.cysadex.cp.DTAC_16383.im.RESEND_FILE";
        } else if (fileStatus == 1 || fileStatus == 0) {
            // The cancel that the card offers (ChatLogAdapter's labels: a transfer under way, an outgoing
            // offer), as the kept-out AttachmentActionListener does it.
            LOG.debug("Clicked attachment to cancel its transfer");
            if (isInbound) {
                FileTransferCache.clearInbound(messageId, adapter.activity);
            } else {
                FileTransferCache.clearOutbound(messageId, adapter.activity);
            }
            return;
        } else {
            LOG.debug("Clicked attachment while its transfer is in progress, status " + fileStatus);
            return;
        }
        LOG.debug("Clicked attachment: " + action);
        Intent intent = new Intent(adapter.activity, AppService.class);
        intent.setAction(action);
        intent.putExtra("item id", messageId);
        intent.putExtra("remote jid", remoteJid);
        adapter.activity.startService(intent);
    }
}
