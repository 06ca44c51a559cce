/*
 * Suspended state of NetworkFetcher's disk-cache write. Its fields keep the writer, source and
 * snapshot editor across the suspension points, and invokeSuspend resumes the write by calling
 * NetworkFetcher.c with this object.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = {138, 153}, m = "writeToDiskCache")
public final class WriteToDiskCacheContinuation extends ContinuationImpl {
    public Object rawResult;
    public int stateLabel;
    public final NetworkFetcher owner;
    public FileStoreWriter bufferedSource;
    public Object source;
    public CacheStore.SnapshotEditor snapshotEditor;

    public WriteToDiskCacheContinuation(NetworkFetcher networkFetcher, ContinuationImpl completion) {
        super(completion);
        this.owner = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value the coroutine was resumed with, for NetworkFetcher.c to read.
        this.rawResult = obj;
        // Sets the top bit of stateLabel while keeping its lower bits, then re-enters
        // NetworkFetcher.c with nulls for the other arguments and this object as the continuation.
        this.stateLabel |= Integer.MIN_VALUE;
        return NetworkFetcher.c(this.owner, null, null, null, null, this);
    }
}
