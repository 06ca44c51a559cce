/*
 * Stores and reads delivery-report recipients in the report_recipients table. insertRecipient
 * writes one row with message id, status and, for a non-empty number, its dial and display forms
 * from a lazily fetched ContactFieldDecoder; queryRecipients returns a cursor over every row for
 * one message id. The select is built once into static fields by the first instance constructed,
 * so queryRecipients needs an instance to exist first.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;

public final class ReportRecipients implements KoinComponent {
    /**
     * Marks that recipientsQuery has been built, so later constructors skip rebuilding it.
     */
    public static boolean queryBuilt;
    public static String recipientsQuery;
    public final ContactsDatabaseHelperSession databaseHelper;
    public final Object phoneNumbers$delegate;
    public static final Logger3 LOG = new Logger3(ReportRecipients.class);

    public ReportRecipients(ContactsDatabaseHelperSession contactsDatabaseHelperSession) {
        this.databaseHelper = contactsDatabaseHelperSession;
        // Holds the ContactFieldDecoder lookup in a lazy delegate, read through LazyValue.getValue
        // when a number is inserted.
        this.phoneNumbers$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                ReportRecipients reportRecipients = ReportRecipients.this;
                return ((Object) reportRecipients instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) reportRecipients).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            }
        });
        if (!queryBuilt) {
            // Columns come from MailboxDbHelper.reportRecipientsColumns joined with ", " and each
            // mapped by MultiMapper(8); the single placeholder is bound to the message id in
            // queryRecipients.
            recipientsQuery = io.sentry.android.core.r0.g(new StringBuilder("SELECT "),
                    ArraysKt.joinToString(MailboxDbHelper.reportRecipientsColumns, ", ", "", "", -1, "...", new MultiMapper(8)),
                    " FROM report_recipients WHERE report_recipients.message=?");
            queryBuilt = true;
        }
    }

    /**
     * i is the status and j the message id; phoneNumber must be non-null, and an empty string
     * stores the row without number columns.
     */
    public final void insertRecipient(int i, long j, String phoneNumber) {
        Object decoderLazy = this.phoneNumbers$delegate;
        LogRedactor.INSTANCE.getClass();
        LogRedactor.redactValue(phoneNumber);
        LOG.getClass();
        ContentValues contentValues = new ContentValues(3);
        contentValues.put("message", Long.valueOf(j));
        contentValues.put("status", Integer.valueOf(i));
        ContactsDatabaseHelperSession contactsDatabaseHelperSession = this.databaseHelper;
        // endTransaction in finally commits only if setTransactionSuccessful was reached;
        // otherwise the insert is rolled back.
        contactsDatabaseHelperSession.getDatabase().beginTransaction();
        try {
            if (phoneNumber.length() != 0) {
                contentValues.put("dial_number", ContactFieldDecoder.toDialNumber((ContactFieldDecoder) ((LazyValue) decoderLazy).getValue(), phoneNumber));
                contentValues.put("display_number", ((ContactFieldDecoder) ((LazyValue) decoderLazy).getValue()).toDisplayNumber(phoneNumber));
            }
            contactsDatabaseHelperSession.getDatabase().insert("report_recipients", null, contentValues);
            contactsDatabaseHelperSession.getDatabase().setTransactionSuccessful();
        } finally {
            contactsDatabaseHelperSession.getDatabase().endTransaction();
        }
    }

    public final Cursor queryRecipients(long j) {
        SQLiteDatabase database = this.databaseHelper.getDatabase();
        String str = recipientsQuery;
        // A null query means no instance has been constructed yet; the error is raised under the
        // name reportRecipientsRawQueryString.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reportRecipientsRawQueryString");
            throw null;
        }
        // The message id is bound as a string argument; the caller owns and must close the
        // returned Cursor.
        return database.rawQuery(str, new String[]{String.valueOf(j)});
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
