package max;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the message body cache for the current mailbox and removes cache
 * directories that belong to mailboxes which no longer exist.
 */
public final class CacheManager {
    /**
     * Single logger shared by all instances of this class.
     */
    public static final Logger2 log = new Logger2(CacheManager.class);
    public MessageBodyCache cache;
    public final Context context;
    public final MailboxRepository database;
    public final MessageDao mailboxRepository;
    public final CoroutineScope coroutineScope;
    public final MediaMountedReceiver cacheObserver;

    /**
     * The receiver is created with this manager and registered right away, so it is active for as
     * long as this object is in use.
     */
    public CacheManager(Context context, MailboxRepository database, MessageDao mailboxRepository, AppScope appScope) {
        this.context = context;
        this.database = database;
        this.mailboxRepository = mailboxRepository;
        coroutineScope = CoroutineScopeKt.CoroutineScope(appScope.coroutineContext);
        MediaMountedReceiver receiver = new MediaMountedReceiver(this);
        receiver.register(context);
        cacheObserver = receiver;
    }

    /** Deletes cache directories whose name is not the number of an existing mailbox. */
    public final void removeStaleDirectories() {
        log.log(4, "Remove any out of date cache directories");
        Cursor cursor = database.queryNumbers();
        HashSet<String> numbers = new HashSet<>();
        int numberColumn = cursor.getColumnIndexOrThrow("number");
        while (cursor.moveToNext()) {
            numbers.add(cursor.getString(numberColumn));
        }
        cursor.close();
        // External cache is checked first, then internal; getExternalCacheDir returns null when
        // external storage is unavailable, hence the null check below.
        File[] parentDirs = new File[2];
        parentDirs[0] = context.getExternalCacheDir();
        parentDirs[1] = context.getCacheDir();
        for (int i = 0; i < 2; i++) {
            File parentDir = parentDirs[i];
            if (parentDir != null) {
                // File.list returns null on an I/O error, so a failed listing just skips that
                // parent.
                String[] paths = parentDir.list();
                if (paths != null) {
                    for (String path : paths) {
                        // Only directories are deleted; plain files stay. With numbers {"1001"},
                        // directories "1001" and "1002" leave "1001" and delete "1002".
                        if (!numbers.contains(path) && new File(parentDir, path).isDirectory()) {
                            FilesKt.deleteRecursively(new File(parentDir, path));
                        }
                    }
                }
            }
        }
        // Drop cache for a mailbox that no longer exists
        synchronized (this) {
            MessageBodyCache cache = this.cache;
            // Clearing the field makes the next getOrCreateCache build a cache for the current latest
            // mailbox.
            if (cache != null && !numbers.contains(cache.storage.cacheDirName)) {
                this.cache = null;
            }
        }
    }

    /**
     * Lazily builds the cache under the instance lock from the latest mailbox row. Throws
     * IllegalArgumentException when no mailbox row exists.
     */
    public final MessageBodyCache getOrCreateCache() {
        synchronized (this) {
            MessageBodyCache cache = this.cache;
            if (cache == null) {
                log.log(4, "Create a new cache for mailbox");
                BodyDownloadChecker downloadChecker = new BodyDownloadChecker(mailboxRepository);
                Cursor cursor = database.queryLatest();
                String number;
                try {
                    if (cursor.moveToFirst()) {
                        number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                    } else {
                        number = null;
                    }
                } catch (Throwable t) {
                    // Closes the cursor while keeping the original failure as the one thrown.
                    CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                cursor.close();
                if (number == null) {
                    throw new IllegalArgumentException("Can't create a cache for a non-existent mailbox");
                }
                MessageCache messageCache = new MessageCache(context, number, mailboxRepository);
                cache = new MessageBodyCache(context, downloadChecker, messageCache);
                this.cache = cache;
            }
            return cache;
        }
    }

    /**
     * Forgets the current mailbox's cache (logout), so the next getOrCreateCache builds one for
     * the mailbox then current.
     */
    public final synchronized void clear() {
        this.cache = null;
    }

    /** Returns one cache entry for each mailbox number row. */
    public final synchronized ArrayList<MessageBodyCache> getAllCaches() {
        // Holds the intrinsic lock; the nested getOrCreateCache call takes the same lock again,
        // which Java allows. With no mailbox rows the list is empty.
        ArrayList<MessageBodyCache> caches = new ArrayList<>();
        Cursor cursor = database.queryNumbers();
        try {
            while (cursor.moveToNext()) {
                // The held cache serves its own mailbox; any other mailbox gets a cache of its own.
                String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                MessageBodyCache cache = getOrCreateCache();
                caches.add(cache.storage.cacheDirName.equals(number) ? cache
                        : new MessageBodyCache(context, new BodyDownloadChecker(mailboxRepository), new MessageCache(context, number, mailboxRepository)));
            }
        } catch (Throwable t) {
            CloseableKt.closeFinally(cursor, t);
            throw t;
        }
        cursor.close();
        return caches;
    }

    /**
     * Reconciles the current body cache with the database, for example after a whole folder was
     * deleted or restored. The cache is read under the lock; without one there is nothing to do.
     */
    public final Unit reconcileCache() {
        MessageBodyCache current;
        synchronized (this) {
            current = this.cache;
        }
        if (current != null) {
            current.reconcile();
        }
        return Unit.INSTANCE;
    }

    /** Execute whatever's passed with the provided coroutineScope */
    public final void launch(Function0<Unit> action) {
        // Returns at once; the action runs later in coroutineScope.
        log.log(4, "Launch coroutine");
        LaunchCoroutine block = new LaunchCoroutine(action, null);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
