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
import com.google.android.gms.common.internal.Preconditions;

public abstract class AbstractBridge {
  public static final Object LOCK = new Object();
  public static HandlerThread handlerThread;
  public static BridgeListener listener;
  public static ServiceConnectionManager connectionManager;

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
      // asSubclass rejects a class that is not a ListenableWorker. Both lookup failures are logged
      // with the class name and rethrown unchanged.
      workerClass = Class.forName(className).asSubclass(ListenableWorker.class);
    } catch (Throwable e) {
      WorkLogger.get().error(WorkerTags.TAG, "Invalid class: ".concat(className), e);
      throw e;
    }
    ListenableWorker worker;
    try {
      // The worker needs a constructor taking exactly (Context, WorkerParameters); any other
      // signature fails here.
      worker = (ListenableWorker) workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
          .newInstance(context, parameters);
    } catch (Throwable e) {
      WorkLogger.get().error(WorkerTags.TAG, "Could not instantiate ".concat(className), e);
      throw e;
    }
    // An instance with n set is refused with IllegalStateException, since each call must return a
    // new instance.
    if (worker.n) {
      String message = "WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker ("
          + className
          + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.";
      throw new IllegalStateException(message);
    }
    return worker;
  }

  public abstract boolean connect(ServiceConfig config, GmsServiceConnection connection, String str,
      Executor executor);

  public void unbindService(String str, ServiceConnection serviceConnection, boolean z) {
    ServiceConfig config = new ServiceConfig(str, z);
    // Only valid when this is a ServiceConnectionManager; any other subclass fails this cast.
    ServiceConnectionManager manager = (ServiceConnectionManager) this;
    Preconditions.checkNotNull(serviceConnection, "ServiceConnection must not be null");
    synchronized (manager.connections) {
      // Found only if an equal config was stored; otherwise the unbind throws below.
      ServiceBindingConnection serviceConnection2 = (ServiceBindingConnection) manager.connections.get(config);
      if (serviceConnection2 == null) {
        String valueOf = String.valueOf(config);
        // Capacity 50 is the length of the fixed prefix, so the builder does not grow. The same
        // holds for 76 below.
        StringBuilder sb = new StringBuilder(valueOf.length() + 50);
        sb.append("Nonexistent connection status for service config: ");
        sb.append(valueOf);
        throw new IllegalStateException(sb.toString());
      } else if (!serviceConnection2.listeners.containsKey(serviceConnection)) {
        String valueOf2 = String.valueOf(config);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 76);
        sb2.append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=");
        sb2.append(valueOf2);
        throw new IllegalStateException(sb2.toString());
      } else {
        serviceConnection2.listeners.remove(serviceConnection);
        // Removing the last listener does not unbind at once; a message carrying the config is
        // posted after bindTimeoutMs.
        if (serviceConnection2.listeners.isEmpty()) {
          Message obtainMessage = manager.handler.obtainMessage(0, config);
          manager.handler.sendMessageDelayed(obtainMessage, manager.bindTimeoutMs);
        }
      }
    }
  }

  public abstract Object createEmpty();

  public abstract void copyState(CallableMemberKind first, CallableMemberKind second);

  public abstract void onAttach(CallableMemberKind kind);

  public abstract void bindValue(SqlCursor cursor, Object obj);

  public int insertOne(Database db, Object obj) {
    if (obj == null) {
      return 0;
    }
    SqlCursor cursor = db.compile(getName2());
    // The cursor is closed on both paths. On failure it is closed with the thrown error, which is
    // then rethrown.
    try {
      bindValue(cursor, obj);
      cursor.moveToNext();
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        Closeables.closeFinally(cursor, e);
      }
    }
    Closeables.closeFinally(cursor, null);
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
          // Reset after each row so the one compiled statement can be bound again for the next
          // item.
          cursor.reset();
          // Only non-null items count, so a null iterable or all-null items give 0.
          i += SQLiteConnectionUtil.getTotalChangedRows(db.getConnection());
        }
      }
      Unit unit = Unit.INSTANCE;
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        Closeables.closeFinally(cursor, e);
      }
    }
    Closeables.closeFinally(cursor, null);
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
        Closeables.closeFinally(cursor, e);
      }
    }
    Closeables.closeFinally(cursor, null);
  }

  public long insertOneId(Database db, Object obj) {
    if (obj == null) {
      // A null object yields -1 as the row id without compiling the statement.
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
        Closeables.closeFinally(cursor, e);
      }
    }
    Closeables.closeFinally(cursor, null);
    return SQLiteConnectionUtil.getLastInsertedRowId(db.getConnection());
  }

  public long[] insertAllIds(Database db, Collection collection) {
    if (collection == null) {
      return new long[0];
    }
    SqlCursor cursor = db.compile(getName2());
    long[] jArr;
    try {
      int size = collection.size();
      jArr = new long[size];
      for (int i = 0; i < size; i++) {
        Object item = CollectionsKt.elementAt(collection, i);
        // Null items keep -1 so positions line up: [a, null, b] gives [idA, -1, idB].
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
        Closeables.closeFinally(cursor, e);
      }
    }
    Closeables.closeFinally(cursor, null);
    return jArr;
  }

  public void addAll(CallableMemberKind kind, Collection collection) {
    kind.addAll(collection);
  }

  public abstract Path buildPath(float f, float f2, float f3, float f4);

  public abstract ModuleDescriptor createCursor(Marker7 doc);

  public abstract List queryList(String str, List list);
}
