/*
 * Base for one schema step from startVersion to endVersion; migrate always throws
 * NotImplementedError here, so a subclass must override it.
 */
package max;

public abstract class Migration {
   public final int startVersion;
   public final int endVersion;

   public Migration(int startVersion, int endVersion) {
	  this.startVersion = startVersion;
	  this.endVersion = endVersion;
   }

   public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
	  throw new kotlin.NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
   }
}
