/*
 * Loads message rows sorted by date on a background thread and, when asked, wraps the cursor so
 * that two participant columns also resolve to display names. Each distinct non-null value in
 * columns 7 and 12 is looked up once with a blocking coroutine. The names are collected into two
 * maps, and a ResolvingCursor carries both maps over the original cursor. Timings for the query
 * and for the lookups are logged.
 */
package max;

import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class IMFragmentLoader extends CursorLoaderBase implements KoinComponent {

    public static final Logger3 LOG = new Logger3(IMFragmentLoader.class);

    /**
     * When this is false, the raw cursor is returned and no name lookups run.
     */
    public final boolean resolveContacts;
    public final kotlin.Lazy<NameLookupRepo> lazyDependency;

    public IMFragmentLoader(FragmentActivity activity, Uri uri, boolean resolveContacts) {
        // Rows come back sorted by date in ascending order, with the projection taken from
        // MESSAGE_COLUMNS.
        super(activity, uri, CommonUtils.MESSAGE_COLUMNS, null, "date ASC");
        this.resolveContacts = resolveContacts;
        // The name repository is created once, on first use, through LazyInitializer 5 and under a
        // lock.
        LazyInitializer initializer = new LazyInitializer(this, 5);
        this.lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final Cursor loadInBackground() {
        try {
        Logger3 logger = LOG;
        logger.log(4, "Load data for fragment");
        long startTime = System.currentTimeMillis();
        Cursor cursor = super.loadInBackground();
        // A null cursor is logged with the elapsed time and returned as it is.
        if (cursor == null) {
            logger.warn("Cursor was null from loadInBackground - took " + (System.currentTimeMillis() - startTime) + " ms");
            return cursor;
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if (resolveContacts) {
            HashMap map = new HashMap();
            HashMap map1 = new HashMap();
            ArrayList list = new ArrayList();
            ArrayList list1 = new ArrayList();
            // The position is saved so that the scan for names can run to the end and the cursor
            // can be put back afterwards.
            int position = cursor.getPosition();
            while (cursor.moveToNext()) {
                String string = cursor.getString(7);
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // The list stops repeat lookups, so each distinct value is resolved at most once
                // per load. Example: the values a, b, a give two lookups.
                if (string != null && !list.contains(string)) {
                    list.add(string);
                    // runBlocking blocks this loader thread until the lookup finishes. A value
                    // without a display name gets no map entry.
                    ParticipantInfo info = (ParticipantInfo) BuildersKt.runBlocking(context, new ContactNameLookupJob(this, string));
                    if (info != null) {
                        String name = info.getDisplayName();
                        if (name != null) {
                            map.put(string, name);
                        }
                    }
                }
                String string1 = cursor.getString(12);
                if (string1 != null && !list1.contains(string1)) {
                    list1.add(string1);
                    ParticipantInfo info = (ParticipantInfo) BuildersKt.runBlocking(context, new ContactNameLookupAction(this, string1));
                    if (info != null) {
                        String name = info.getDisplayName();
                        if (name != null) {
                            map1.put(string1, name);
                        }
                    }
                }
            }
            // Restores the saved position so that consumers see the cursor where the base load
            // left it.
            cursor.moveToPosition(position);
            // The constructor maps column 7, and column 12 is then added to the same mappings
            // table.
            ResolvingCursor pg1 = new ResolvingCursor(cursor, 7, map);
            Integer integer = 12;
            pg1.mappings.put(integer, map1);
            // Contact time is the total elapsed time minus the query time. Example: a 40 ms query
            // within 100 ms in total gives 60 ms for contacts.
            logger.log(4, "Loading messages took " + loadTime + " ms, contacts took " + (System.currentTimeMillis() - startTime - loadTime) + " ms");
            return pg1;
        } else {
            logger.log(4, Logs.concat("Loading messages took ", loadTime, " ms"));
            return cursor;
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls (runBlocking's InterruptedException) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
