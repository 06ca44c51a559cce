/*
 * Caches message bodies as files named by message id in an internal and an external cache
 * directory, keeping the database's body_downloaded flag, those files and an in-memory map of
 * weakly held body objects in step. getBody is the entry point: it reuses a live body, or else
 * checks the flag against the file, evicts bodies through makeRoom when a fresh download is
 * needed, and builds a typed body in createBody. makeRoom evicts through deleteBodyFiles, whose
 * flag reset lowers the downloaded count so its loop can end. reconcile removes files with no
 * matching downloaded row and then trims the cache to its limit.
 */
package max;

import kotlin.io.CloseableKt;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.text.StringsKt;

public final class MessageBodyCache {
    public static final Logger3 logger = new Logger3(MessageBodyCache.class);
    public final BodyDownloadChecker messages;
    public final MessageCache storage;
    /**
     * Values are weak references, so a body object no longer used elsewhere can be garbage
     * collected; getBody drops entries whose referent is gone.
     */
    public final HashMap<Long, WeakReference<AbstractDownloadTask>> cachedBodies;
    /**
     * Message id that makeRoom will not evict; it starts at -1.
     */
    public long excludedId;
    public final Context context;

    public MessageBodyCache(Context context, BodyDownloadChecker bodyDownloadChecker, MessageCache cache) {
        this.context = context;
        this.messages = bodyDownloadChecker;
        this.storage = cache;
        this.cachedBodies = new HashMap();
        this.excludedId = -1;
        // With an empty set, every file in the external cache directory whose name parses as a
        // number before its first dot is deleted at construction.
        deleteOrphanFiles(cache.getExternalCacheDir(), new HashSet());
    }

    /**
     * Deletes every file in dir whose name, taken after its last separator and up to its first
     * dot, parses to id: for id 42, "42.dat" is deleted and "420.dat" stays. A name without a dot
     * makes substring throw, which is logged and skipped.
     */
    public static void deleteFilesForId(File dir, long id) {
        logger.getClass();
        String[] list = dir.list();
        if (list != null) {
            int i2 = 0;
            while (i2 < list.length) {
                String file;
                try {
                    file = list[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                i2++;
                boolean z = false;
                int d0 = StringsKt.lastIndexOf(file, File.separator, StringsKt.getLastIndex(file), false);
                int Z = StringsKt.indexOf(file, '.', 0, false);
                try {
                    String substring = file.substring(d0 + 1, Z);
                    if (Long.parseLong(substring) == id) {
                        z = true;
                    }
                    if (z) {
                        File file2 = new File(dir, file);
                        file2.toString();
                        file2.delete();
                    }
                } catch (NumberFormatException | StringIndexOutOfBoundsException unused) {
                    io.sentry.android.core.s0.g("Failed to parse file: ", LogRedactor.redactValue(file), logger);
                }
            }
        }
    }

    /**
     * Deletes each file in dir whose leading number (the text before the first dot) is not in
     * hashSet, so "7.bin" survives only if 7 is in the set. Names that do not parse are logged and
     * kept.
     */
    public static void deleteOrphanFiles(File dir, HashSet<Long> hashSet) {
        Objects.toString(dir);
        logger.getClass();
        String[] list = dir.list();
        if (list != null) {
            int i = 0;
            while (i < list.length) {
                String str;
                try {
                    str = list[i];
                } catch (ArrayIndexOutOfBoundsException e2) {
                    throw new NoSuchElementException(e2.getMessage());
                }
                i++;
                int Z = StringsKt.indexOf(str, '.', 0, false);
                try {
                    String substring = str.substring(0, Z);
                    long parseLong = Long.parseLong(substring);
                    if (!hashSet.contains(Long.valueOf(parseLong))) {
                        File file = new File(dir, str);
                        LogRedactor.redactValue(file.toString());
                        file.delete();
                    }
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    StringBuilder b = new StringBuilder("Failed to parse name of file ");
                    b.append(LogRedactor.redactValue(str));
                    b.append(", added by user??");
                    logger.error(b.toString(), e);
                }
            }
        }
    }

    /**
     * z2 says whether the body is already downloaded; when it is false, any old files for the id
     * are removed first. The message row is read twice, once for type and once for duration, and a
     * missing row throws NoCachedBodyException. The new body always points at the internal cache
     * file and is registered in cachedBodies, replacing any earlier entry for the id.
     */
    public final synchronized AbstractDownloadTask createBody(long messageId, boolean z2) throws NoCachedBodyException {
        AbstractDownloadTask fileEntry;
        logger.getClass();
        if (!z2) {
            deleteBodyFiles(messageId);
        }
        File attachmentFile = this.storage.getAttachmentFile(this.storage.getInternalCacheDir(), messageId);
        Cursor cursor = this.messages.store.queryMessageById(messageId);
        int t;
        try {
            if (!cursor.moveToFirst()) {
                throw new NoCachedBodyException();
            }
            t = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        } catch (Throwable throwable) {
            // Closes the cursor while keeping the original failure, then rethrows it; this also
            // covers the NoCachedBodyException thrown when no row exists.
            CloseableKt.closeFinally(cursor, throwable);
            throw throwable;
        }
        cursor.close();
        Cursor cursor2 = this.messages.store.queryMessageById(messageId);
        int t2;
        try {
            if (!cursor2.moveToFirst()) {
                throw new NoCachedBodyException();
            }
            t2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("duration"));
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(cursor2, throwable);
            throw throwable;
        }
        cursor2.close();
        // Types 0 and 4 give a FileBackedEntry, 3 a FileEntry and 2 an AudioBody; only AudioBody gets no
        // duration. Any other type throws.
        if (!(t == 0)) {
            if (!(t == 2)) {
                if (!(t == 3)) {
                    if (!(t == 4)) {
                        logger.warn("Message is of unknown type " + t);
                        throw new IllegalArgumentException("Unknown message type " + t);
                    }
                    fileEntry = new FileBackedEntry(messageId, attachmentFile, z2, this.messages, t2);
                } else {
                    fileEntry = new FileEntry(messageId, attachmentFile, z2, this.messages, t2);
                }
            } else {
                fileEntry = new AudioBody(messageId, attachmentFile, z2, this.messages);
            }
        } else {
            fileEntry = new FileBackedEntry(messageId, attachmentFile, z2, this.messages, t2);
        }
        this.cachedBodies.put(Long.valueOf(messageId), new WeakReference(fileEntry));
        return fileEntry;
    }

    /**
     * Unlike deleteBodyFiles, this removes every file for the id in both directories, not only the
     * attachment file. The flag reset and the map removal run in finally, so they happen even if a
     * deletion throws.
     */
    public final synchronized void deleteAllBodies(long messageId) {
        logger.log(4, "Delete all message bodies of message " + messageId);
        try {
            deleteFilesForId(this.storage.getInternalCacheDir(), messageId);
            deleteFilesForId(this.storage.getExternalCacheDir(), messageId);
        } finally {
            this.messages.resetBodyDownloaded(messageId);
            this.cachedBodies.remove(Long.valueOf(messageId));
        }
    }

    public final synchronized void deleteBodyFiles(long j) {
        Logger3 logger3 = logger;
        logger3.log(4, "Delete message bodies of message " + j);
        try {
            boolean delete = this.storage.getAttachmentFile(this.storage.getExternalCacheDir(), j).delete();
            boolean delete2 = this.storage.getAttachmentFile(this.storage.getInternalCacheDir(), j).delete();
            // File.delete returns false for a missing file, so a body stored in only one directory
            // also logs this warning.
            if (!delete2 || !delete) {
                logger3.log(5, "Failed to delete cached file (" + delete2 + ", " + delete + ")");
            }
        } finally {
            this.messages.resetBodyDownloaded(j);
            this.cachedBodies.remove(Long.valueOf(j));
        }
    }

    /**
     * Evicts one body per pass until at most limit bodies are flagged downloaded and storage
     * reports enough space. For limit 9 and 11 downloaded bodies, two passes each delete the first
     * candidate and the third pass returns. If no candidate remains, the loop stops even though
     * the target is not reached.
     */
    public final void makeRoom(int limit) {
        logger.getClass();
        long j;
        int count;
        while (true) {
            Cursor cursor = this.messages.store.dbHelper.getDatabase()
                    .query("messages", new String[]{"_id", "type", "body_location"}, "(body_downloaded=1)", null, null,
                    null, null);
            count = cursor.getCount();
            cursor.close();
            if (count <= limit && this.storage.hasEnoughSpace()) {
                return;
            }
            long excluded = this.excludedId;
            Cursor cursor1 = this.messages.store.dbHelper.getDatabase()
                    .query("messages", new String[]{"_id", "type", "body_location"}, "(body_downloaded=1)", null, null,
                    null, "(folder=1),(read=0),date");
            // Sentinel meaning no candidate was found.
            long j2 = -1;
            // Oldest candidate first, skipping the excluded and the last checked message
            if (cursor1.moveToFirst()) {
                cursor1.getCount();
                j = cursor1.getLong(cursor1.getColumnIndexOrThrow("_id"));
                while (j != j2 && (j == excluded || j == messages.lastCheckedId)) {
                    if (cursor1.moveToNext()) {
                        j = cursor1.getLong(cursor1.getColumnIndexOrThrow("_id"));
                    } else {
                        j = j2;
                    }
                }
            } else {
                j = j2;
            }
            cursor1.close();
            if (j == j2) {
                break;
            }
            Logger3 logger3 = logger;
            logger3.log(4, "Making room for a new message num cached: " + count + " of " + limit);
            // deleteBodyFiles clears the downloaded flag, so the next count is lower; that is what
            // lets this loop end.
            deleteBodyFiles(j);
        }
    }

    /**
     * Returns the live body when its weak reference still holds one. Otherwise the downloaded flag
     * is trusted only when the internal file exists and is readable and writable.
     */
    public final synchronized AbstractDownloadTask getBody(long messageId) throws NoCachedBodyException {
        AbstractDownloadTask returnVal = null;
        boolean z = false;
        logger.getClass();
        WeakReference<AbstractDownloadTask> weakReference = (WeakReference<AbstractDownloadTask>) this.cachedBodies.get(Long.valueOf(messageId));
        if (weakReference != null) {
            returnVal = (AbstractDownloadTask) weakReference.get();
            if (returnVal == null) {
                this.cachedBodies.remove(Long.valueOf(messageId));
            }
        }
        if (returnVal == null) {
            boolean isBodyDownloaded = this.messages.isBodyDownloaded(messageId);
            if (isBodyDownloaded) {
                File file = this.storage.getAttachmentFile(this.storage.getInternalCacheDir(), messageId);
                if (file.exists() && file.canRead() && file.canWrite()) {
                    z = true;
                }
                if (!z) {
                    // The flag is cleared here so that the body is treated as not downloaded and
                    // fetched again.
                    logger.log(4, "Database says the file is cached but it's missing");
                    this.messages.resetBodyDownloaded(messageId);
                    isBodyDownloaded = false;
                } else {
                    isBodyDownloaded = true;
                }
            }
            if (!isBodyDownloaded) {
                // Frees room for one more body: with a cache limit of 10, eviction stops at 9,
                // leaving space for this one.
                makeRoom(this.storage.getCacheLimit() - 1);
            }
            returnVal = createBody(messageId, isBodyDownloaded);
        } else {
            // A live body's file is checked again on each call because the file can be deleted
            // while the object is still referenced; if it is unusable, the flag is cleared and the
            // file is pointed back at the internal cache path.
            File file = returnVal.file;
            if (!(file.exists() && file.canRead() && file.canWrite())) {
                this.messages.resetBodyDownloaded(messageId);
                returnVal.file = this.storage.getAttachmentFile(this.storage.getInternalCacheDir(), messageId);
            }
        }
        return returnVal;
    }

    /**
     * Splits downloaded message ids by body_location: 0 puts the body in the internal directory
     * and any other value in the external one, so each directory keeps only the files of its own
     * ids.
     */
    public final void reconcile() {
        logger.log(4, "Reconcile the database and cache");
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Cursor cursor = this.messages.store.dbHelper.getDatabase()
                .query("messages", new String[]{"_id", "type", "body_location"}, "(body_downloaded=1)", null, null,
                null, null);
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
        int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("body_location");
        while (cursor.moveToNext()) {
            long j = cursor.getLong(columnIndexOrThrow);
            if (cursor.getInt(columnIndexOrThrow2) == 0) {
                hashSet.add(Long.valueOf(j));
            } else {
                hashSet2.add(Long.valueOf(j));
            }
        }
        cursor.close();
        deleteOrphanFiles(this.storage.getInternalCacheDir(), hashSet);
        deleteOrphanFiles(this.storage.getExternalCacheDir(), hashSet2);
        makeRoom(this.storage.getCacheLimit());
    }

    /**
     * Reports room only when the device is not in the USB-plugged read-only state, the count of
     * unread downloaded bodies stays under the cache limit, and storage has enough space.
     */
    public final boolean hasRoomForDownload() {
        boolean z;
        String str = "mounted_ro";
        // Read-only external storage while the device is plugged in over USB (plugged == 2)
        if (str.equals(Environment.getExternalStorageState())) {
            // registerReceiver with a null receiver returns the current sticky battery intent
            // without registering anything.
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            if (2 == context.registerReceiver(null, filter).getIntExtra("plugged", 0)) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        int cacheLimit = this.storage.getCacheLimit();
        Cursor cursor = this.messages.store.dbHelper.getDatabase()
                .query("messages", new String[0], "(body_downloaded=1)AND(read=0)", null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        BodyDownloadChecker bodyDownloadChecker = this.messages;
        long lastCheckedId = bodyDownloadChecker.lastCheckedId;
        // The last checked message adds one when it is downloaded: with limit 5 and 4 unread
        // downloaded bodies the count becomes 5, and 5 > 5 fails.
        boolean underLimit = cacheLimit > (lastCheckedId != -1 && bodyDownloadChecker.isBodyDownloaded(lastCheckedId) ? count + 1 : count);
        return !z && underLimit && storage.hasEnoughSpace();
    }
}
