/*
 * Declares a store that opens readers and writers by absolute path over a FileStorage, along with
 * reader and writer contracts and default options.
 */
package max;

import kotlin.coroutines.EmptyCoroutineContext;

public interface FileStore {
	public FileStorage getFileSystem();

	public FileStoreImpl.Reader openRead(
		String absolutePath
	);

	public FileStoreImpl.Writer openWrite(
		String absolutePath
	);

	public interface FileStoreReader extends AutoCloseable {
		FileMetadata getMetadata();

		FileMetadata getLatestMetadata();

		FileStoreImpl.Reader openStream();
	}

	public interface FileStoreWriter {
		FileStoreImpl.Writer getWriter();

		void commit();
	}

	final class FileStoreOptions {

		public final DefaultFileStorage fileSystem;

		public final double sizeFraction;

		public final long minSizeBytes;

		public final long maxSizeBytes;

		public final EmptyCoroutineContext context;

		/**
		 * The defaults are a size fraction of 0.02, minimum and maximum sizes of 10 MiB and 250
		 * MiB, the default storage and an empty coroutine context.
		 */
		public FileStoreOptions() {
			fileSystem = FileStorage.DEFAULT;
			sizeFraction = .02;
			minSizeBytes = 10485760L;
			maxSizeBytes = 262144000L;
			context = EmptyCoroutineContext.INSTANCE;
		}
	}
}
