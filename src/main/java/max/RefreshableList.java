package max;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose adapter is refreshed when its deadline (a System.nanoTime() value, under lock) is
 * pushed out (io.sentry.android.core.n1 case 11); no caller builds this kind.
 */
public final class RefreshableList {
    public final Object lock = new Object();
    public long deadline;
    public final RecyclerView.Adapter<?> adapter;

    public RefreshableList(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
