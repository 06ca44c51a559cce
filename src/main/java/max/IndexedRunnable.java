/*
 * A Runnable that, when run, passes its fixed index to the owner's notifyIndex, so that call can
 * be deferred to whoever runs it.
 */
package max;
import com.google.android.gms.common.api.internal.zabq;

public final class IndexedRunnable implements Runnable {
	public final zabq owner;
	public final int index;
	
	public IndexedRunnable(zabq clientListener, int i) {
		this.owner = clientListener;
		this.index = i;
	}
	
	@Override
	public final void run() {
		this.owner.notifyIndex(this.index);
	}
}
