package max;

import android.content.Context;

import java.io.File;

/**
 * This class deletes old TTS sound file directories and creates the current one.
 */

public final class TtsSoundFileCleaner {
    public static final TtsSoundFileFilter FILTER;

    public final File soundDir;

    static {
        new Logger3(TtsSoundFileCleaner.class);
        FILTER = new TtsSoundFileFilter();
    }

    public TtsSoundFileCleaner(final Context context) {
        // FILTER is applied to the parent of soundDir. If it matched this directory's name, the
        // current files would be wiped on every construction.
        soundDir = new File(context.getFilesDir(), "tts_sound_files_v8");

        //Remove all our old directory structure.
        final File filesDir = new File(soundDir, "..");
        final File[] files = filesDir.listFiles(FILTER);
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        if (files != null) {
            for (final File f : files) {
                if (f.isDirectory()) {
                    final File[] subfiles = f.listFiles();
                    for (final File sf : subfiles) {
                        sf.delete();
                    }
                }
                // Applies to plain files and to directories after their contents are deleted;
                // failed deletes are ignored.
                f.delete();
            }
        }

        //Make sure it exists.
        soundDir.mkdirs();

    }
}
