/*
 * File-backed download task that passes its ID, file, raw flag, checker and size unchanged to
 * ThresholdDownloadTask.
 */
package max;

import java.io.File;

/**
 * 以文件形式保存的缓存条目。
 */
public final class FileEntry
    extends ThresholdDownloadTask {
    
    public FileEntry(
        long id,
        final File vmFile,
        boolean raw,
        BodyDownloadChecker dc,
        int size
    ) {
        super(
            id,
            vmFile,
            raw,
            dc,
            size
        );
    }
    
}
