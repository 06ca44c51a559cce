/*
 * Accepts file names starting with "tts_sound_files_", except the exact name "tts_sound_files_v8".
 */
package max;

import java.io.File;
import java.io.FilenameFilter;

public final class TtsSoundFileFilter implements FilenameFilter
{
    @Override
    public final boolean accept(File dir, String filename) {
        return StringUtils2.startsWithMatch(filename, "tts_sound_files_", false) && !"tts_sound_files_v8".equals(filename);
    }
}
