/*
 * Parcelable source of list items of type S. It exposes a key, a label, an item count, ids and id
 * ranges, a view and a selection flag, and can be cleared.
 */
package max;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;
import kotlin.Pair;

public interface ListItemSource2<S> extends Parcelable {
    void clear();

    String getKey();

    String getLabel();

    int getCount();

    Collection<Long> getIds();

    S getItem();

    Collection<Pair<Long, Long>> getRanges();

    View getView();

    boolean isSelected();
}
