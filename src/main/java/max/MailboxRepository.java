/*
 * Wraps an open database session with operations on the mailboxes, messages and call_list tables.
 * The constructor opens the helper's database, resolves an AppScope lazily through Koin to build a
 * coroutine scope, and compiles reusable statements. Writes that span tables run between
 * beginTransaction2, markTransactionSuccessful and endTransaction2, and ending without the success
 * mark rolls them back.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class MailboxRepository implements KoinComponent {
  public static final Logger LOG = new Logger(MailboxRepository.class);
  public final ContactsDatabaseHelperSession helper;
  public final Object lazyConfig;
  public final CoroutineScope scope;

  public MailboxRepository(ContactsDatabaseHelperSession helper) {
    this.helper = helper;
    
    // Resolves AppScope from the owner's own scope, or from the global root scope otherwise.
    Producer producer = new Producer() {
      @Override
      public Object invoke() {
        Scope scope = (Object) MailboxRepository.this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) MailboxRepository.this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
      }
    };
    // Asks for synchronized lazy initialization, so concurrent first reads should share one
    // AppScope lookup.
    this.lazyConfig = (Object)(CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, producer));
    
    // Reading the value here runs the Koin lookup during construction, so a missing AppScope
    // definition makes the constructor fail.
    this.scope = CoroutineScopeKt.CoroutineScope(((AppScope)((ValueHolder2)this.lazyConfig).getValue()).c);
    
    // The database must be open before getDatabase is used to compile the statements on the next
    // line.
    this.helper.open();
    this.statements = new Statements(this.helper.getDatabase());
  }

  /** The statements the message sync reuses, compiled once on the open database. */
  public final Statements statements;

  public static final class Statements {
    /** Guess: the top message number is the highest message row id (0 with no messages). */
    public final android.database.sqlite.SQLiteStatement topMessageNumberQuery;

    Statements(android.database.sqlite.SQLiteDatabase database) {
      // IFNULL turns the NULL that MAX gives on an empty table into 0.
      this.topMessageNumberQuery = database.compileStatement("SELECT IFNULL(MAX(_id), 0) FROM messages");
    }
  }

  public final void beginTransaction2() {
    this.helper.getDatabase().beginTransaction();
  }

  /**
   * All three deletes share one transaction; if any throws, finally ends it without the success
   * mark and none of the deletions persist.
   */
  public final void deleteMailbox() {
    LOG.h(4, "Delete mailbox");
    beginTransaction2();
    try {
      this.helper.getDatabase().delete("mailboxes", (String)null, (String[])null);
      LOG.h(4, "Mailbox deleted successfully");
      // The "1" where clause still deletes every row, and the returned count feeds the log line.
      LOG.h(4, "Deleted " + this.helper.getDatabase().delete("messages", "1", (String[])null) + " messages related to previously deleted mailbox");
      LOG.h(4, "Deleted " + this.helper.getDatabase().delete("call_list", "1", (String[])null) + " call logs related to previously deleted mailbox");
      markTransactionSuccessful();
    } finally {
      endTransaction2();
    }
  }

  public final void endTransaction2() {
    this.helper.getDatabase().endTransaction();
  }

  public final Cursor queryNumbers() {
    return this.helper.getDatabase().query("mailboxes", new String[] {"_id", "number"}, (String)null, (String[])null, (String)null, (String)null, (String)null);
  }

  public final Cursor queryLatest() {
    // Sorting by _id DESC with limit "1" yields only the row with the highest id, or an empty
    // cursor.
    return this.helper.getDatabase().query("mailboxes", (String[])null, (String)null, (String[])null, (String)null, (String)null, "_id DESC", "1");
  }

  public final ContentValues getMailboxValues() {
    Cursor cursor = queryLatest();
    VoicemailColumns.INSTANCE.getClass();
    ContentValues contentValues = VoicemailColumns.readFirstRowValues(cursor);
    
    // A null result skips migration and is returned to the caller unchanged.
    if (contentValues != null) {
        ContentValuesMigrator.migrateLegacy(contentValues, "security_email");
        ContentValuesMigrator.migrateLegacy(contentValues, "display_name");
    }
    
    return contentValues;
  }

  public final void updateMailbox(ContentValues values) {
    LogRedactor.INSTANCE.getClass();
    LogRedactor.redactContentValues(values);
    LOG.getClass();
    ContentValuesMigrator.migrateValue(values, "security_email");
    ContentValuesMigrator.migrateValue(values, "display_name");
    // The null where clause updates every row in mailboxes, not only the one getMailboxValues
    // reads.
    this.helper.getDatabase().update("mailboxes", values, (String) null, (String[]) null);
  }

  /**
   * Runs the helper's lastViewedStatement, not one from Statements, inside its own transaction.
   */
  public final void executeInTransaction() {
    beginTransaction2();
    try {
      this.helper.lastViewedStatement.execute();
      markTransactionSuccessful();
    } finally {
      endTransaction2();
    }
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  public final void markTransactionSuccessful() {
    this.helper.getDatabase().setTransactionSuccessful();
  }
}
