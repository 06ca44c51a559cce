package max;

import java.io.File;

/**
 * Adds nothing to ThresholdDownloadTask; all arguments pass straight to its constructor.
 */
public final class FileBackedEntry extends ThresholdDownloadTask {
    public FileBackedEntry(long j, File file, boolean z, BodyDownloadChecker metadataChecker, int i) {
        super(j, file, z, metadataChecker, i);
    }
}
