/*
 * Holds the suspended state of migrateContactFavourites. The two iterators keep loop positions
 * across suspension points, and result carries the value the method resumes with.
 */
package max;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.repository.RawContactsRepository", f = "RawContactsRepository.kt", l = {312, 315, 325}, m = "migrateContactFavourites")
public final class MigrateFavouritesContinuation extends ContinuationImpl {
    public Iterator contactsIterator;
    public Iterator favouritesIterator;
    public Object result;
    public int state;
    public final RawContactsRepository repository;

    public MigrateFavouritesContinuation(RawContactsRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, the Kotlin state-machine flag that marks a resumption rather than a
        // fresh call, before re-entering the method with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.repository.migrateContactFavourites(this);
    }
}
