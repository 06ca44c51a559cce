/*
 * FileFilter whose accept decision is delegated entirely to DirectoryRosterStore.a for each file.
 */
package max;

import java.io.File;
import java.io.FileFilter;

import org.jivesoftware.smack.roster.rosterstore.DirectoryRosterStore;

public final class RosterDirectoryFilter implements FileFilter
{
    @Override
    public final boolean accept(final File file) {
        return DirectoryRosterStore.a(file);
    }
}
