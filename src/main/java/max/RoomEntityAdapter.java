package max;

import android.graphics.Path;
import android.graphics.Typeface;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * The Room entity adapter role of AbstractBridge (insertOne/insertAll/handle compile getName2()
 * and bind each entity): a subclass gives the SQL as getQuery and binds the values. The other
 * roles R8 merged into AbstractBridge are not this adapter's.
 */
public abstract class RoomEntityAdapter extends AbstractBridge {
    public abstract String getQuery();

    @Override
    public final String getName2() {
        return getQuery();
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean z) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final KotlinType createStatement(Marker7 doc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setLimit(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object createEmpty() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Path buildPath(float f, float f2, float f3, float f4) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List queryList(String str, List list) {
        throw new UnsupportedOperationException();
    }
}
