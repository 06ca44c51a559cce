/*
 * Waits for a yes-or-no answer and, on yes, forwards a local file as a message through the
 * voicemail list adapter; on no it does nothing. All inputs are captured at construction.
 */
package max;

import java.io.File;

public final class ShareUploadCallback implements BooleanCallback {
    public final VoicemailListAdapter manager;
    public final File file;
    public final AbstractDownloadTask source;
    public final String filename;
    public final String mimeType;
    public final String itemId;
    public final JsonMap itemCallback;

    public ShareUploadCallback(VoicemailListAdapter voicemailListAdapter, File file2, AbstractDownloadTask abstractDownloadTask, String str, String str2, String str3, JsonMap jsonMap) {
        this.manager = voicemailListAdapter;
        this.file = file2;
        this.source = abstractDownloadTask;
        this.filename = str;
        this.mimeType = str2;
        this.itemId = str3;
        this.itemCallback = jsonMap;
    }

    @Override
    public final void onValueChanged(boolean z) {
        if (z) {
            VoicemailListAdapter voicemailListAdapter = this.manager;
            // The adapter's FileUriProvider, created lazily on first use, turns the file into a
            // URI. The URI goes to forwardMessage with the source task, filename, MIME type, item
            // id and callback map.
            voicemailListAdapter.forwardMessage(this.source, ((FileUriProvider) ((LazyValue) voicemailListAdapter.uriProviderLazy).getValue()).toUri(this.file), this.filename, this.mimeType, this.itemId, this.itemCallback);
        }
    }
}
