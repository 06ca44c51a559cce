/*
 * Base for statement adapters: a subclass supplies the statement text through getName2 and fills
 * its parameters through bindValue. The insert, bind and handle helpers compile that statement on
 * the given Database, then bind and step it once for each non-null item, resetting it between
 * items. They close the cursor before reading the changed-row count or last row id from the
 * connection. It also builds WorkManager workers reflectively, and it declares several unrelated
 * abstract hooks for subclasses.
 */
package max;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Message;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import com.google.android.gms.common.internal.Preconditions;

public abstract class AbstractBridge {
  public static final Object LOCK = new Object();
  // The play-services GmsClientSupervisor roles that R8 merged into this class (its handler
  // thread, the shared connection manager, connect and unbindService) are left to the served
  // library, as are the kotlin-reflect descriptor roles (copyState, onAttach, addAll,
  // createCursor).

  public AbstractBridge() {
  }

  public AbstractBridge(int i) {
  }

  public abstract void applyTypeface(Typeface typeface, boolean z);

  public abstract KotlinType createStatement(Marker7 doc);

  public abstract String getName2();

  public abstract void setLimit(int i);

  /**
   * Creates the worker reflectively through its (Context, WorkerParameters) constructor.
   */
  public ListenableWorker instantiateWorker(Context context, String className, WorkerParameters parameters)
      throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException {
    Class workerClass;
    try {
      // asSubclass throws ClassCastException when the named class is not a ListenableWorker; like
      // a missing class, that error is logged with the class name and rethrown unchanged.
      workerClass = Class.forName(className).asSubclass(ListenableWorker.class);
    } catch (Throwable e) {
      androidx.work.Logger.get().error(WorkerTags.TAG, "Invalid class: ".concat(className), e);
      throw e;
    }
    ListenableWorker worker;
    try {
      // The worker must declare a (Context, WorkerParameters) constructor; a missing constructor,
      // an abstract class or a throwing constructor is logged and rethrown as is.
      worker = (ListenableWorker) workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
          .newInstance(context, parameters);
    } catch (Throwable e) {
      androidx.work.Logger.get().error(WorkerTags.TAG, "Could not instantiate ".concat(className), e);
      throw e;
    }
    // A worker that has already been started cannot be handed out again, so a reused instance is
    // refused with IllegalStateException.
    if (worker.isUsed()) {
      String message = "WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker ("
          + className
          + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.";
      throw new IllegalStateException(message);
    }
    return worker;
  }

  public abstract Object createEmpty();

  public abstract void bindValue(SqlCursor cursor, Object obj);

  public int insertOne(Database db, Object obj) {
    // A null item writes nothing and counts as 0 changed rows, and the statement is not compiled
    // at all.
    if (obj == null) {
      return 0;
    }
    SqlCursor cursor = db.compile(getName2());
    // On failure the cursor is closed with the exception passed in, so a close error is attached
    // to it rather than replacing it, and the original is rethrown; on success it is closed with
    // null below.
    try {
      bindValue(cursor, obj);
      cursor.moveToNext();
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    // The count is read from the connection after the cursor has been closed, so it reflects the
    // single step above.
    return SQLiteConnectionUtil.getTotalChangedRows(db.getConnection());
  }

  public int insertAll(Database db, Iterable iterable) {
    int i = 0;
    if (iterable == null) {
      return 0;
    }
    SqlCursor cursor = db.compile(getName2());
    try {
      for (Object obj : iterable) {
        if (obj != null) {
          bindValue(cursor, obj);
          cursor.moveToNext();
          // reset readies the one compiled statement for the next item's binding, so the text is
          // compiled once per call rather than once per item. Example: for items [a, null, b] that
          // each change one row, the result is 2, since the null is skipped.
          cursor.reset();
          i += SQLiteConnectionUtil.getTotalChangedRows(db.getConnection());
        }
      }
      Unit unit = Unit.INSTANCE;
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    return i;
  }

  public void bindAll(Database db, Iterable iterable) {
    if (iterable == null) {
      return;
    }
    SqlCursor cursor = db.compile(getName2());
    try {
      for (Object obj : iterable) {
        if (obj != null) {
          bindValue(cursor, obj);
          cursor.moveToNext();
          cursor.reset();
        }
      }
      Unit unit = Unit.INSTANCE;
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
  }

  public long insertOneId(Database db, Object obj) {
    if (obj == null) {
      // -1 marks that no row was inserted because the item was null.
      return -1;
    }
    SqlCursor cursor = db.compile(getName2());
    try {
      bindValue(cursor, obj);
      cursor.moveToNext();
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    return SQLiteConnectionUtil.getLastInsertedRowId(db.getConnection());
  }

  public long[] insertAllIds(Database db, Collection collection) {
    if (collection == null) {
      // A null collection yields an empty array without compiling the statement.
      return new long[0];
    }
    SqlCursor cursor = db.compile(getName2());
    long[] jArr;
    try {
      int size = collection.size();
      jArr = new long[size];
      for (int i = 0; i < size; i++) {
        // Items are fetched by index, so the ids keep the collection's order, and a null item
        // leaves -1 at its index. Example: [a, null] gives [row id of a, -1].
        Object item = CollectionsKt.elementAt(collection, i);
        long j = -1;
        if (item != null) {
          bindValue(cursor, item);
          cursor.moveToNext();
          cursor.reset();
          j = SQLiteConnectionUtil.getLastInsertedRowId(db.getConnection());
        }
        jArr[i] = j;
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    return jArr;
  }

  /** Runs this adapter's statement for each item, as the DAOs call their insert adapters. */
  public int insert(Database db, Iterable items) {
    return insertAll(db, items);
  }

  /**
   * Runs this adapter's statement (an update or delete) for one item, or for each item of an
   * Iterable; returns the number of rows changed.
   */
  public int handle(Database db, Object itemOrItems) {
    // Any Iterable, even an empty one, goes through insertAll and sums the per-item counts.
    // Anything else, null included, goes through insertOne, where null gives 0.
    return itemOrItems instanceof Iterable ? insertAll(db, (Iterable) itemOrItems) : insertOne(db, itemOrItems);
  }

  public abstract Path buildPath(float f, float f2, float f3, float f4);

  public abstract List queryList(String str, List list);
}
