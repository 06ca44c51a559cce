/*
 * Runs on its own thread to receive one incoming XMPP file transfer into a local file and, on full
 * success, attach it to the item identified by itemId. run copies the transfer's stream into the
 * file while FileTransferCache still lists the item as inbound, and treats a short byte count as a
 * cancellation. Afterwards it deletes the file, sets the item's status (2 on success, 3 if
 * cancelled, 4 on failure), sends analytics events, and finally removes the item from
 * FileTransferCache.inboundRequests under that map's lock. The stream is stored in the shared
 * inputProvider holder, so it can be closed and classified after the copy.
 */
package com.cysadex.im;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import io.sentry.android.core.u0;
import io.sentry.android.core.v0;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import max.Analytics;
import max.AnalyticsTracker2;
import max.AnalyticsTracker;
import max.ValidationFailureReason;
import max.KoinComponent;
import max.SerializableHolder;
import max.RatingNotifier;
import max.ConnectionFailureReason;
import max.ValueHolder2;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FileReceiver extends Thread {
    public final Context context;
    public final File file;
    public final long itemId;
    public final SerializableHolder<InputStream> inputProvider;
    public final SerializableHolder<String> nameProvider;
    public final ContentResolver resolver;
    public final IncomingFileTransfer transfer;

    public FileReceiver(SerializableHolder<InputStream> inputProvider, IncomingFileTransfer transfer, File file, long itemId, Context context, ContentResolver resolver, SerializableHolder<String> nameProvider, String threadName) {
        super(threadName);
        this.inputProvider = inputProvider;
        this.transfer = transfer;
        this.file = file;
        this.itemId = itemId;
        this.context = context;
        this.resolver = resolver;
        this.nameProvider = nameProvider;
    }

    @Override
    public final void run() {
        // Starts at 1 and becomes streamFailed only when the copy and the closing steps finish. An
        // exception from receiveFile or from closing the output stream leaves it at 1, which gives
        // status 4.
        int failed = 1;
        boolean cancelled = false;
        try {
            // Stored in the shared holder instead of a local, so the stream can be closed below
            // and later classified even if the copy throws.
            this.inputProvider.value = this.transfer.receiveFile();
            long bytesReceived = 0L;
            BufferedOutputStream outputStream = null;
            int streamFailed;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(this.file));
                byte[] buffer = new byte[8096];
                InputStream inputStream = this.inputProvider.value;
                if (inputStream != null) {
                    while (true) {
                        int read = inputStream.read(buffer);
                        // Cancellation is checked after each write. A chunk read after the item
                        // left the cache is therefore dropped, and the loop ends on that read.
                        if (read <= 0 || cancelled) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        bytesReceived += (long) read;
                        // Stop once the item is no longer in the inbound cache
                        cancelled = !FileTransferCache.isInboundCached(this.itemId);
                    }
                }
                // The transfer is only cancelled when the item was taken out of the cache; a short
                // stream is merely flagged.
                if (cancelled) {
                    this.transfer.cancel();
                }
                // For example, if 10000 bytes are expected and the stream ends after 8096, the
                // transfer counts as cancelled even though nobody cancelled it.
                if (bytesReceived != this.transfer.getFileSize()) {
                    cancelled = true;
                    FileTransferCache.log.log(4, "FT cancelled, only received " + bytesReceived + " of " + this.transfer.getFileSize() + " for item " + this.itemId);
                }
                // Cancellation and stream failure are kept separate: a cancelled copy still ends
                // with streamFailed 0.
                streamFailed = 0;
            } catch (IOException e) {
                FileTransferCache.log.log(5, "Exception when receiving file for item " + this.itemId + ", " + e);
                streamFailed = 1;
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            // The input is closed whatever the copy outcome. A failed close is retried once, and
            // only a RuntimeException from the retry escapes.
            try {
                InputStream inputStream = this.inputProvider.value;
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                FileTransferCache.log.log(4, "Error closing the input stream");
                // Try once more, ignoring any checked failure
                InputStream inputStream = this.inputProvider.value;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (RuntimeException e2) {
                        throw e2;
                    } catch (Exception ignored) {
                    }
                }
            }
            // Only a complete copy with no IO error becomes an attachment, and it counts toward
            // the rating prompt and the receive analytics.
            if (streamFailed == 0 && !cancelled) {
                Uri fromFile = Uri.fromFile(this.file);
                IMProvider.AttachmentFiles.fillAttachmentFile(this.context, this.resolver, fromFile, this.itemId);
                FileTransferCache cache = FileTransferCache.INSTANCE;
                // A received file counts as a use for the rating prompt; reason 3 is the one no other
                // caller passes (a guess from RatingNotifier's callers: 1 app opened, 2 call, 4 test).
                ((RatingNotifier) ((Object) cache instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) cache).getScope()
                        : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(RatingNotifier.class), null, null)).trackUseAndMaybeNotify(3);
                Analytics analytics = (Analytics) ((Object) cache instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) cache).getScope()
                        : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                Analytics.logEvent(analytics, "FT receive file", "file size", bytesReceived);
            }
            failed = streamFailed;
        } catch (XMPPException.XMPPErrorException e) {
            FileTransferCache.log.logException("XMPP error in file transfer API", e);
        } catch (Throwable th) {
            FileTransferCache.log.logException("Failure in file transfer API", th);
        }
        // The file is deleted on every path, on success too, once fillAttachmentFile has been
        // called with its Uri.
        this.file.delete();
        int status;
        // Cancellation takes precedence: a copy that was cancelled and then hit an IOException
        // gets status 3, not 4.
        if (cancelled) {
            status = 3;
        } else if (failed != 0) {
            status = 4;
        } else {
            status = 2;
        }
        // Cancelled items are not logged here as decached.
        if (!cancelled) {
            FileTransferCache.log.log(4, "Decache inbound FT item " + this.itemId + " because accept " + (failed != 0 ? "hit an error" : "completed"));
        }
        FileTransferCache cache = FileTransferCache.INSTANCE;
        FileTransferCache.updateTransferStatus(this.context, this.itemId, status);
        String fileName = this.nameProvider.value;
        // The stream may be null here if receiveFile threw before setting it.
        int transferMethod = FileTransferCache.classifyStream(this.inputProvider.value);
        // Map the transfer status to the outcome reported to analytics
        ConnectionFailureReason outcome = status != 2
                ? status != 3 ? ConnectionFailureReason.GenericFailure.INSTANCE : new ConnectionFailureReason.PrefixedFailure(ValidationFailureReason.CANCELLED)
                : ConnectionFailureReason.SuccessResult.INSTANCE;
        AnalyticsTracker tracker = ((AnalyticsTracker2) ((kotlin.Lazy) FileTransferCache.analyticsTracker).getValue()).tracker;
        Pair[] properties = new Pair[3];
        String type = v0.f(FileTransferCache.classifyString(fileName));
        properties[0] = new Pair<>("Type", type);
        String method = u0.e(transferMethod);
        properties[1] = new Pair<>("Transfer method", method);
        properties[2] = new Pair<>("Result", outcome.value);
        tracker.track("User - File transfer - Receive", MapsKt.mapOf(properties));
        // A second event is sent only for unsuccessful transfers; when both flags are set, the "FT
        // error" label wins over "FT cancelled".
        if (cancelled || failed != 0) {
            Analytics analytics = (Analytics) ((Object) cache instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) cache).getScope()
                    : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            Analytics.logEvent(analytics, failed != 0 ? "FT error" : "FT cancelled", "direction", "receive");
        }
        // Removing the request is the last step, done under the same map's lock.
        synchronized (FileTransferCache.inboundRequests) {
            FileTransferCache.inboundRequests.remove(Long.valueOf(this.itemId));
        }
    }
}
