package max;

import android.database.sqlite.SQLiteProgram;
import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Binds arguments to an SQLiteProgram through the SupportSQLiteProgram interface.
 */
public class SqliteProgramBinder implements SupportSQLiteProgram {
  
  /**
   * Every call is forwarded unchanged. Bind indices are 1-based, as in SQLite.
   */
  public final SQLiteProgram program;

  
  public SqliteProgramBinder(SQLiteProgram program) {
    this.program = program;
  }


  @Override
  public final void bindBlob(int index, byte[] value) {
    program.bindBlob(index, value);
  }


  @Override
  public final void bindDouble(int index, double value) {
    program.bindDouble(index, value);
  }


  @Override
  public final void bindLong(int index, long value) {
    program.bindLong(index, value);
  }


  @Override
  public final void bindNull(int index) {
    program.bindNull(index);
  }


  @Override
  public final void bindString(int index, String value) {
    program.bindString(index, value);
  }


  /**
   * Closes the wrapped program, so this binder must not be used afterwards.
   */
  @Override
  public final void close() {
    program.close();
  }

  // The copy lacked the interface's clearBindings (R8 dropped it); forwarded like the others.
  @Override
  public final void clearBindings() {
    program.clearBindings();
  }

}
