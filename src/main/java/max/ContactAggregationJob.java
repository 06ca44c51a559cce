/*
 * Runs as a suspend lambda that links raw contacts on the device. Each batch whose display contact
 * should aggregate and which has an aggregatable raw contact gets an AggregationExceptions update
 * pairing the batch's aggregateId with each aggregatable raw contact. It also gets an update that
 * makes the aggregate raw contact's name row primary. All operations collect in one DeferredResult
 * and run together through execute at the end, with the operation count written to the
 * repository's log file before and after. invoke builds a fresh instance through create and runs
 * its body at once with Unit.
 */
package max;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

/**
 * Coroutine that adds contact aggregation exceptions
 */
@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsHelper$addAggregationExceptions$2", f = "NativeContactsHelper.kt", l = {}, m = "invokeSuspend")
public final class ContactAggregationJob extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies the Context used for the ContentResolver and the log file written to during the
    // run.
    public final NativeContactsSync repository;
    // Batches are processed in list order, and only those whose display contact has
    // shouldAggregate set are touched.
    public final List<ContactBatch> contactBatches;

    public ContactAggregationJob(
        NativeContactsSync repository,
        List<ContactBatch> contactBatches,
        Continuation<? super ContactAggregationJob> continuation)
    {
        // Arity 2 matches Function2, whose invoke takes the scope and the completion.
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.contactBatches = contactBatches;
    }

    /**
     * Adds aggregation exceptions that keep each batch's aggregatable raw contacts together
     * with the batch's aggregate raw contact, and marks that raw contact's name as primary.
     */
    @Override
    public Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any provider work
            // starts.
            ResultKt.throwOnFailure(result);
            NativeContactsSync repository = this.repository;
            Context context = repository.context;
            // Queues operations under one label instead of applying each at once. Nothing reaches
            // the provider until execute below.
            DeferredResult deferredOperations = new DeferredResult(context
                .getContentResolver(), "add aggregation exceptions");
            // 1 is the AggregationExceptions TYPE_KEEP_TOGETHER value, and the same 1 marks the
            // name row primary below.
            Integer command = 1;
            for (ContactBatch contactBatch : contactBatches) {
                if (!contactBatch.displayContact.shouldAggregate) {
                    continue;
                }
                List<RawContact> rawContacts = contactBatch.rawContacts;
                if (rawContacts != null && rawContacts.isEmpty()) {
                    continue;
                }
                Iterator<RawContact> needsList = rawContacts.iterator();
                // The while only checks whether any raw contact is aggregatable. The first one
                // found triggers handling of the whole batch, and the break below ends the scan.
                while (needsList.hasNext()) {
                    // Only batches with an aggregatable raw contact get exceptions
                    if (!needsList.next().isAggregatable()) {
                        continue;
                    }
                    // builder creates a new aggregation exception
                    ContentProviderOperation.Builder contactExceptionBuilder =
                        ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI);
                    List<RawContact> needsCollection = new ArrayList<>();
                    // Gathers every aggregatable raw contact of the batch, including the one that
                    // triggered this pass.
                    for (RawContact rawContact : contactBatch.rawContacts) {
                        if (rawContact.isAggregatable()) {
                            needsCollection.add(rawContact);
                        }
                    }

                    // With a null aggregateId no operation is queued for the batch, though the log
                    // line below is still written, showing null.
                    Long contactId = contactBatch.displayContact.aggregateId;
                    for (RawContact rawContact : needsCollection) {
                        if (contactId == null) {
                            continue;
                        }
                        // Keep the raw contact together with the aggregate raw contact
                        ContentValues args = new ContentValues();
                        // The provider links raw_contact_id1 and raw_contact_id2 according to
                        // type. Here the aggregate raw contact is always id1.
                        args.put("raw_contact_id1", contactId);
                        args.put("raw_contact_id2", rawContact.rawContactId);
                        args.put("type", command);
                        contactExceptionBuilder =
                            ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI);
                        contactExceptionBuilder.withValues(args);
                        // The update must touch exactly one row. Otherwise applying the batch
                        // fails with OperationApplicationException.
                        contactExceptionBuilder.withExpectedCount(1);
                        ContentProviderOperation operation =
                            contactExceptionBuilder.build();
                        deferredOperations.add(operation);

                        // Mark the aggregate raw contact's name row as the primary name
                        Uri lookupUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contactId);
                        // Points at the aggregate raw contact's entity view, which joins in its
                        // data rows.
                        Uri entityUri = Uri.withAppendedPath(lookupUri, "entity");
                        // Picks structured name rows whose data1, the display name column, is
                        // non-empty.
                        String where = "mimetype = 'vnd.android.cursor.item/name' AND\n                                    data1 = data1 AND \n                                    data1 IS NOT NULL AND \n                                    data1 != ''";
                        Cursor contactRawContactCursor = context
                            .getContentResolver().query(entityUri, new String[]{"data_id", "is_super_primary"}, where, null, null);
                        if (contactRawContactCursor != null) {
                            try {
                                // Takes the first matching name row, or -1 when the raw contact
                                // has none, in which case no primary update is queued.
                                long id = contactRawContactCursor.moveToFirst()
                                    ? contactRawContactCursor.getLong(0)
                                    : -1L;
                                if (id != -1L) {
                                    ContentProviderOperation.Builder superPrimary = ContentProviderOperation.newUpdate(
                                        ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id)
                                    );
                                    // Setting both flags makes this name the primary and
                                    // super-primary name row.
                                    superPrimary.withValue("is_super_primary", command);
                                    superPrimary.withValue("is_primary", command);
                                    ContentProviderOperation superPrimaryOperation =
                                        superPrimary.build();
                                    deferredOperations.add(superPrimaryOperation);
                                }
                                // Called for each raw contact once its operations are queued,
                                // whether or not a name row was found. It is skipped when the
                                // query returns null.
                                deferredOperations.commitEntry();
                            } catch (Throwable e) {
                                // Closes the cursor, keeping any close failure as suppressed on e,
                                // before rethrowing e.
                                CloseableKt.closeFinally(contactRawContactCursor, e);
                                throw e;
                            }
                            // The success path closes the cursor here, since the try has no
                            // finally.
                            contactRawContactCursor.close();
                        }
                    }

                    FileLogWriter fileLogWriter = repository.logFile;
                    // log aggregation actions to log file
                    if (fileLogWriter == null) {
                        // logFile is a late-initialized property, so reading it while unset throws
                        // instead of returning null.
                        Intrinsics.throwUninitializedPropertyAccessException("logFile");
                    }
                    fileLogWriter.write("Set merge of " + contactId + " to type - 1");
                    // One pass per batch, since all its aggregatable contacts were handled above.
                    break;
                }
            }

            // Counted before execute, so both log lines report the same number.
            int sizeOfOperationsList = deferredOperations.operations.size();
            FileLogWriter fileLogWriter = repository.logFile;
            if (fileLogWriter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logFile");
            }
            String str2 = HashKt.formatBatchMessage(sizeOfOperationsList, "Executing: ", " add aggregation exception batch operations");
            fileLogWriter.write(str2);
            // Applies every queued operation. An exception here skips the Executed log line and
            // leaves the coroutine through rethrow.
            deferredOperations.execute();
            fileLogWriter = repository.logFile;
            if (fileLogWriter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logFile");
            }
            String str3 = HashKt.formatBatchMessage(sizeOfOperationsList, "Executed: ", " add aggregation exception batch operations");
            fileLogWriter.write(str3);

            return Unit.INSTANCE;
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves invokeSuspend unchanged.
            throw rethrow(t);
        }
    }

    @Override
    public Continuation<Unit> create(Object result, Continuation<?> completion) {
        // Each invocation gets its own instance bound to the new completion, sharing the same
        // repository and batch list.
        return (Continuation<Unit>) (Continuation) new ContactAggregationJob(repository, contactBatches, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance and runs its body immediately with Unit as the result.
        return ((ContactAggregationJob) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown propagates as is. The RuntimeException return type
        // only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
