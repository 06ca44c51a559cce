package max;

import kotlin.io.CloseableKt;
import android.content.Context;
import android.database.Cursor;
import android.os.StatFs;

import java.io.File;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/** Locates cached message attachments, which are kept in a named
 *  sub-directory of the app's cache directories. */
public final class MessageCache implements KoinComponent {
    public static final Logger3 LOG = new Logger3(MessageCache.class);

    public final Object settings;
    public final Context context;
    public final String cacheDirName;
    public final MessageDao repository;

    public MessageCache(Context context, String cacheDirName, MessageDao repository) {
        // The CosManager is resolved on first use, from this object's scope if it has one,
        // otherwise from the global root scope.
        this.settings = CommonUtils.createChannelStrategy(
                LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
                    @Override
                    public final Object invoke() {
                        if ((Object) MessageCache.this instanceof KoinScopeComponent)
                            return ((KoinScopeComponent) (Object) MessageCache.this).getScope().get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
                        else
                            return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
                    }
                });
        this.context = context;
        this.cacheDirName = cacheDirName;
        this.repository = repository;
    }

    /** Inspects the filesystem of the internal cache directory (or its
     *  nearest usable parent) to confirm that more than 9600000 bytes
     *  are free. */
    public final boolean hasEnoughSpace() {
        final long attachmentMax = 9600000L;
        StatFs stat = null;

        // Walks up from the cache sub-directory until StatFs accepts a path. The sub-directory
        // itself may not exist yet.
        for (File cacheDir = getInternalCacheDir();
             cacheDir != null;
             cacheDir = cacheDir.getParentFile()) {
            try {
                stat = new StatFs(cacheDir.getPath());
                break;
            } catch (Exception e) {
                continue;
            }
        }

        long availableBlocks = stat.getAvailableBlocksLong();
        // Free bytes are available blocks times block size. With 4096-byte blocks, 2344 blocks
        // (9601024 bytes) pass the check but 2343 do not.
        long spaceRemaining = availableBlocks * stat.getBlockSizeLong();

        return spaceRemaining > attachmentMax;
    }

    /** Returns the named sub-directory of the external cache directory. */
    public final File getExternalCacheDir() {
        final File externalCacheDir = context.getExternalCacheDir();

        // Only builds the path; the directory is not created here.
        return new File(externalCacheDir, cacheDirName);
    }

    /** Returns the named sub-directory of the application cache directory. */
    public final File getInternalCacheDir() {
        final File internalCacheDir = context.getCacheDir();

        return new File(internalCacheDir, cacheDirName);
    }

    /** Returns the max cacheable message count: 100 if CoS allows
     *  message caching, else 0. */
    public final int getCacheLimit() {
        // Caching is allowed only by the CoS caching policy, and the value is read on each call.
        if (((CosManager) ((LazyValue) settings).getValue()).getSettings().cachingPolicy.allowed) {
            return 100;
        } else {
            LOG.log(4, "CoS doesn't allow message caching");
            return 0;
        }
    }

    /** Returns the file associated with a message in the given directory,
     *  using the message type stored locally to pick the extension: "pdf"
     *  for type 2, else "wav". */
    public final File getAttachmentFile(File cacheDir, long messageId) {
        File messageFile = null;
        String extension = null;
        int type = 0;

        // The cursor is closed on both the normal and the failure path. A missing row leaves type
        // 0, so the extension is "wav".
        Cursor cursor = this.repository.queryMessageById(messageId);

        try {

            if (cursor.moveToFirst()) {
                type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();

        switch (type) {
            case 2:
                extension = "pdf";
                break;
            default:
                extension = "wav";
        }

        // For example, message 42 of type 2 becomes "<cacheDir>/42.pdf". The file need not exist.
        messageFile = new File(cacheDir.getPath() + File.separator +
                messageId + "." +  extension);

        LogRedactor.INSTANCE.getClass();
        String filePath = messageFile.toString();
        LogRedactor.redactValue(filePath);

        return messageFile;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
