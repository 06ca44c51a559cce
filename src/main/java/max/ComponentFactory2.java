/*
 * Contract for a factory that names the factory classes it depends on and builds its value from a
 * Context.
 */
package max;

import android.content.Context;

import java.util.List;

public interface ComponentFactory2<T> {

    List<Class<? extends ComponentFactory2<?>>> dependencies();

    T create(Context context);

}
