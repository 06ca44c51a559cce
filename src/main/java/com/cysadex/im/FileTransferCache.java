package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import max.KoinComponent;
import max.Logger3;
import max.FileTypeInfo;

import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import org.koin.core.Koin;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.context.GlobalContext;

public final class FileTransferCache implements KoinComponent {

    public static final FileTransferCache INSTANCE = new FileTransferCache();

    public static final Logger3 log =
            new Logger3(FileTransferCache.class);

    // Hashmap of any outstanding incoming XMPP file transfer requests
    public static final HashMap<Long, FileTransferRequest> inboundRequests =
            new HashMap<>();

    // Hashmap of any outstanding outgoing XMPP transfers
    public static final HashMap<Long, OutgoingFileTransfer> outboundTransfers =
            new HashMap<>();

    // Lazily resolved from Koin on first use
    public static final Object analyticsTracker =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinResolver(INSTANCE));

    /**
     * We have been informed that an incoming XMPP file transfer has been deleted or
     * cancelled.  Make sure any cached data for this transfer is dropped
     * @param imId the ID of the transfer which was deleted
     */
    public static void clearInbound(long imId, Context context) {
        synchronized (inboundRequests) {
            // This takes the same monitor again, which is allowed because Java locks are
            // reentrant.
            if (isInboundCached(imId)) {
                log.log(4, "Decache inbound FT item " + imId +
                        " because it was cancelled/deleted");
                inboundRequests.remove(imId);
            }
        }
        // The status is set to 3 even when nothing was cached, and outside the lock, so the
        // database update never holds the map's monitor.
        updateTransferStatus(context, imId, 3);
    }

    /**
     * We have been informed that an outgoing XMPP file transfer has been deleted or
     * cancelled.  Make sure any cached data for this transfer is dropped and the
     * transfer is cancelled
     * @param imId the ID of the transfer which was deleted
     */
    public static void clearOutbound(long imId, Context context) {
        synchronized (outboundTransfers) {
            if (isOutboundCached(imId)) {
                OutgoingFileTransfer transfer = outboundTransfers.get(imId);
                log.log(4, "Decache outgoing FT item " + imId +
                        " because it was cancelled/deleted");
                // The entry is removed before cancel() so the map no longer holds a transfer that
                // is being cancelled. cancel() still runs while the lock is held.
                outboundTransfers.remove(imId);
                transfer.cancel();
            }
        }
        updateTransferStatus(context, imId, 3);
    }

    /**
     * Delete the file transfer files, and also the downloaded attachments
     * when includeAttachments is set
     */
    public static void deleteTransferFiles(boolean includeAttachments, Context context) {
        if (includeAttachments) {
            // retrieve the attachment directory
            Uri attachmentDir = Uri.withAppendedPath(IMProvider.attachmentUri, "");
            // Only the first path segment of the attachments URI is used, as the folder name under
            // the app files directory.
            File root = new File(context.getFilesDir(),
                    attachmentDir.getPathSegments().get(0));
            deleteAttachments(root);
        }

        File filetransferDir = new File(context.getFilesDir(), "filetransfer");
        deleteAttachments(filetransferDir);
    }

    /**
     * Delete attachments in the given folder
     */
    public static void deleteAttachments(File root) {
        if (root.exists()) {
            // listFiles() returns null when root is not a directory or cannot be read. Only direct
            // children are deleted, and failed deletes (such as non-empty subdirectories) are
            // ignored.
            File[] files = root.listFiles();
            if (files != null) {
                for (File file : files) {
                    log.log(4, "Delete File Transfer attachment: "
                            + file.getName() + ", size= " + file.length());
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns 3 when there is no stream to check, 2 for an in-band bytestream
     * and 1 for any other stream
     */
    public static int classifyStream(Closeable stream) {
        int result;
        List ibbStreamClasses;
        if (stream instanceof InputStream) {
            ibbStreamClasses = CollectionsKt.listOf(new String[]{
                    "IQIBBInputStream",
                    "MessageIBBInputStream"
            });
        } else if (stream instanceof OutputStream) {
            ibbStreamClasses = CollectionsKt.listOf(new String[]{
                    "IQIBBOutputStream",
                    "MessageIBBOutputStream"
            });
        } else {
            ibbStreamClasses = EmptyList.INSTANCE;
        }

        // A null stream fails both instanceof checks and gets the empty list, so null and any
        // Closeable that is neither input nor output both return 3.
        if (null == stream || ibbStreamClasses.isEmpty()) {
            result = 3;
        } else {
            // Matching is by simple class name only, so a subclass with another name is classified
            // as 1.
            if (ibbStreamClasses.contains(stream.getClass().getSimpleName())) {
                result = 2;
            } else {
                result = 1;
            }
        }
        return result;
    }

    public static int classifyString(String str) {
        int result;
        FileTypeInfo validation = FileTypeInfo.Companion.forFileName(str);

        // Image is checked before video, so a name that is both always gives 3.
        if (validation.isImage) {
            result = 3;
        } else if (validation.isVideo) {
           result = 2;
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * Return whether this inbound transfer is cached
     */
    public static boolean isInboundCached(long imId) {
        synchronized (inboundRequests) {
            // A key mapped to null counts as not cached.
            return inboundRequests.get(imId) != null;
        }
    }

    public static boolean isOutboundCached(long imId) {
        synchronized (outboundTransfers) {
            return outboundTransfers.get(imId) != null;
        }
    }

    public static void onOutboundComplete(long imId) {
        synchronized (outboundTransfers) {
            log.log(4, "Decache outgoing FT item " + imId +
                    " because transfer complete");
            // There is no cancel here, and an unknown imId is a no-op.
            outboundTransfers.remove(imId);
        }
    }

    /**
     * Update the file status based on the imId
     *
     * @param imId  the ID of the transfer
     */
    public static void updateTransferStatus
            (Context context, long imId, int status) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the cursor on every path and accepts a null result from
        // query().
        try (Cursor transferCursor = contentResolver.query(
                ContentUris.withAppendedId(IMProvider.attachmentImUri, imId),
                null, null, null, null)) {
            // When there is no matching row, nothing is updated. getColumnIndexOrThrow throws if
            // the cursor has no _id column.
            if (transferCursor != null && transferCursor.moveToFirst()) {
                long itemId = transferCursor.getLong(
                        transferCursor.getColumnIndexOrThrow("_id"));
                IMProcessor.FileTransferUtil.
                        updateFileStatus(contentResolver, itemId, status);
            }
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
