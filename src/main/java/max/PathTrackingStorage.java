/*
 * FileStorage wrapper that forwards every operation to a delegate and adds three behaviors. The
 * two-argument sink first creates the target's ancestor directories from the outermost down. list
 * returns a sorted copy. metadataOrNull builds a new metadata object, with the same field values,
 * when the entry has a target. toString shows the delegate.
 */
package max;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import okio.Source;

public final class PathTrackingStorage extends FileStorage {
    public final FileStorage delegate;

    public PathTrackingStorage(FileStorage storage) {
        delegate = storage;
    }

    @Override
    public final ByteSink sink(FilePath path, boolean z) {
        // Walks up from the parent, stopping at the root, and pushes each directory to the front
        // so iteration goes outermost first. For /a/b/c.txt the deque becomes [/a, /a/b], and /a
        // is created before /a/b. Every ancestor is passed to createDirectory, existing ones
        // included, and how an existing directory is handled is up to the delegate.
        FilePath c = path.getParent();
        if (c != null) {
            GrowableDeque deque = new GrowableDeque<>();
            for (; c != null && !isRoot(c); c = c.getParent()) {
                deque.addFirst(c);
            }
            Iterator it = deque.iterator();
            while (it.hasNext()) {
                createDirectory((FilePath) it.next());
            }
        }
        // Only this two-argument sink creates parent directories; the one-argument sink below
        // forwards directly.
        return delegate.sink(path, z);
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final void createDirectory(FilePath path) {
        delegate.createDirectory(path);
    }

    @Override
    public final void delete(FilePath path) {
        delegate.delete(path);
    }

    @Override
    public final void atomicMove(FilePath source, FilePath target) {
        delegate.atomicMove(source, target);
    }

    @Override
    public final List list(FilePath path) {
        // The entries are copied into a new list, so the caller's sorted list is separate from the
        // delegate's. Sorting relies on the natural ordering of FilePath and is skipped for zero
        // or one entry.
        Iterable list = delegate.list(path);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add((FilePath) it.next());
        }
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        return arrayList;
    }

    @Override
    public final PathMetadata metadataOrNull(FilePath path) {
        PathMetadata metadata = delegate.metadataOrNull(path);
        if (metadata == null) {
            return null;
        }
        // Metadata without a target is returned unchanged. With a target, a new PathMetadata is
        // built from the same eight values.
        FilePath target = metadata.target;
        if (target == null) {
            return metadata;
        }
        boolean regularFile = metadata.regularFile;
        boolean directory = metadata.directory;
        Long size = metadata.size;
        Long createdAt = metadata.createdAt;
        Long modifiedAt = metadata.modifiedAt;
        Long accessedAt = metadata.accessedAt;
        Map extras = metadata.extras;
        return new PathMetadata(regularFile, directory, target, size, createdAt, modifiedAt, accessedAt, extras);
    }

    @Override
    public final ReadHandle openReadOnly(FilePath path) {
        return delegate.openReadOnly(path);
    }

    @Override
    public final Source source(FilePath path) {
        return delegate.source(path);
    }

    @Override
    public final ByteSink sink(FilePath path) {
        return delegate.sink(path);
    }

    @Override
    public final String toString() {
        Class cls = getClass();
        return Reflection.getOrCreateKotlinClass(cls).getSimpleName() + "(" + delegate + ")";
    }
}
