/*
 * Reads every row of the contacts provider's aggregation-exceptions table as a coroutine body and
 * returns the pairs of raw contact ids as a list of ContactLinkKey. The helper supplies the
 * context used for the content query and the log file that records how many rows were found.
 * create builds a fresh copy bound to a new continuation, invoke runs that copy's invokeSuspend,
 * and invokeSuspend does the query and cursor walk without suspending.
 */
package max;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;

@DebugMetadata(
        c = "com.cysadex.contacts.repository.NativeContactsHelper$getAggregationExceptions$2",
        f = "NativeContactsHelper.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AggregationExceptionsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeContactsSync helper;

    public AggregationExceptionsJob(NativeContactsSync helper, Continuation<? super AggregationExceptionsJob> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance carrying the same helper, so separate runs share no
        // coroutine state.
        return (Continuation<Unit>) (Continuation) new AggregationExceptionsJob(this.helper, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AggregationExceptionsJob) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered through the resumed result before any query work begins.
        ResultKt.throwOnFailure(result);
        ArrayList links = new ArrayList<>();
        NativeContactsSync helper = this.helper;
        // Only the two id columns are requested, so indexes 0 and 1 below are raw_contact_id1 and
        // raw_contact_id2; no selection or sort order is given.
        Cursor cursor = helper.context.getContentResolver().query(ContactsContract.AggregationExceptions.CONTENT_URI, new String[]{"raw_contact_id1", "raw_contact_id2"}, null, null, null);
        // A null cursor yields the empty list rather than an error.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long firstId = cursor.getLong(0);
                    long secondId = cursor.getLong(1);
                    // Column order is kept in the key: a row (5, 9) becomes ContactLinkKey(5, 9).
                    links.add(new ContactLinkKey(firstId, secondId));
                }

                FileLogWriter logFile = helper.logFile;
                // logFile is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException and the following throw is never reached.
                if (logFile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logFile");
                    throw null;
                }

                // The cursor's row count equals links.size() at this point, since every row was
                // added.
                logFile.write("Found: " + cursor.getCount() + " aggregation exceptions");
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }

            // On the normal path the cursor is closed here, before the list is returned.
            cursor.close();
            return links;
        }

        return links;
    }
}
