/*
 * Holds the suspended state of the mapRows coroutine over a Cursor. Its fields keep the cursor,
 * transform, closeable, destination and rows across suspension, and label records where to resume.
 */
package max;

import android.database.Cursor;

import java.io.Closeable;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: Cursor.kt */
@DebugMetadata(c = "com.cysadex.ktx.CursorKt", f = "Cursor.kt", l = {18}, m = "mapRows")
public final class MapRowsContinuation<T> extends ContinuationImpl {
    public Cursor cursor;
    public Function2 transform;
    public Closeable closeable;
    public Object result;
    public int label;
    public List destination;
    public List rows;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit marks a resumption, so mapRows reuses this object and its saved
        // fields instead of the null arguments.
        label |= 0x80000000;
        return CursorKt.mapRows(null, null, this);
    }

    public MapRowsContinuation(Continuation continuation) {
        super(continuation);
    }
}
