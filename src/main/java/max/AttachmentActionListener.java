/*
 * Handles a tap on one attachment row of the chat log and picks one of four actions from the
 * values captured at construction. A local attachment is opened in an external viewer, and a toast
 * is shown when no app can open it. For other attachments, actionType and inbound decide the
 * action. Type 0 accepts an inbound request or cancels an outbound one. Type 1 cancels an
 * in-progress transfer in either direction. An outbound item whose actionType is one of the
 * adapter's error status ids is resent. Accepting and resending start AppService with the transfer
 * id, and cancelling goes through FileTransferCache.
 */
package max;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.im.FileTransferCache;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AttachmentActionListener implements View.OnClickListener {
    /**
     * Values 0 and 1 select the accept/cancel branches. Any other value is looked up in the
     * adapter's errorStatusIds and can only trigger a resend.
     */
    public final int actionType;
    public final Uri data;
    public final boolean inbound;
    public final boolean local;
    public final String mimeType;
    public final String remoteJid;
    public final ChatLogAdapter adapter;
    /**
     * Sent as the "item id" extra or passed to the cache, so each action addresses the transfer by
     * this id alone.
     */
    public final long transferId;

    public AttachmentActionListener(boolean local, ChatLogAdapter adapter, Uri data, String mimeType, long transferId, String remoteJid, boolean inbound, int actionType) {
        this.local = local;
        this.adapter = adapter;
        this.data = data;
        this.mimeType = mimeType;
        this.transferId = transferId;
        this.remoteJid = remoteJid;
        this.inbound = inbound;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        ChatLogAdapter adapter = this.adapter;
        // Holds a LazyValue whose value is used as a FileTransferService in the accept and resend
        // branches.
        Object messageStore = adapter.messageStore;
        FragmentActivity activity = adapter.activity;
        // The local check comes first, so actionType and inbound are ignored for attachments
        // already on the device.
        if (this.local) {
            ChatLogAdapter.KoinHolder koinHolder = ChatLogAdapter.koinHolder;
            // Hides the soft keyboard before the viewer activity takes over the screen.
            InputMethodUtils.hideKeyboardFromActivity(activity);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(65);
            // The URI and MIME type are set in one call, so the system can choose an app that
            // handles this type of content.
            intent.setDataAndType(this.data, this.mimeType);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // The toast service comes from koinHolder's own scope when it is a
                // KoinScopeComponent, and from the global Koin root scope otherwise.
                Scope scope = (Object) koinHolder instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) koinHolder).getScope()
                        : (Scope) GlobalKoin.INSTANCE.get().getScopeRegistry().getRootScope();
                ((ToastDisplay) scope.get(KClassLookup.INSTANCE.of(ToastDisplay.class), null, null))
                        .show(R.string.mms_attachment_cannot_be_viewed);
            }
        } else {
            if (this.actionType == 0) {
                if (this.inbound) {
                    ChatLogAdapter.log.info("Accept file transfer request");
                    FileTransferService service = (FileTransferService) ((LazyValue) messageStore).getValue();
                    // getClass throws NullPointerException when the lazy value yields null, so no
                    // service intent is sent in that case.
                    service.getClass();
                    Intent intent2 = new Intent(activity, AppService.class);
                    intent2.setAction("com.cysadex.cp.DTAC_16383.im.RECEIVE_FILE");
                    // The service is told which inbound transfer to receive only through this id.
                    intent2.putExtra("item id", this.transferId);
                    activity.startService(intent2);
                } else {
                    ChatLogAdapter.log.info("Cancel requested outbound file transfer");
                    // Fails with NullPointerException if the cache singleton is null, before the
                    // static clear runs.
                    FileTransferCache.instance.getClass();
                    FileTransferCache.clearOutbound(this.transferId, activity);
                }
            } else if (this.actionType == 1) {
                if (this.inbound) {
                    ChatLogAdapter.log.info("Cancel in-progress inbound file transfer");
                    FileTransferCache.instance.getClass();
                    FileTransferCache.clearInbound(this.transferId, activity);
                } else {
                    ChatLogAdapter.log.info("Cancel in-progress outbound file transfer");
                    FileTransferCache.instance.getClass();
                    FileTransferCache.clearOutbound(this.transferId, activity);
                }
            } else if (!this.inbound && adapter.errorStatusIds.contains(this.actionType)) {
                ChatLogAdapter.log.info("Resend file transfer request");
                FileTransferService service2 = (FileTransferService) ((LazyValue) messageStore).getValue();
                service2.getClass();
                Intent intent3 = new Intent(activity, AppService.class);
                intent3.setAction("com.cysadex.cp.DTAC_16383.im.RESEND_FILE");
                // Unlike accept, resend also passes the remote JID along with the transfer id.
                intent3.putExtra("remote jid", this.remoteJid);
                intent3.putExtra("item id", this.transferId);
                activity.startService(intent3);
            }
        }
    }
}
