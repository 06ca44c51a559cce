package max;

/**
 * Fixes the index when constructed, so it reaches notifyIndex unchanged whenever run executes.
 */
public final class IndexedRunnable implements Runnable {
	public final ClientListener owner;
	public final int index;
	
	public IndexedRunnable(ClientListener clientListener, int i) {
		this.owner = clientListener;
		this.index = i;
	}
	
	@Override
	public final void run() {
		this.owner.notifyIndex(this.index);
	}
}
