/*
 * Runs one of two deferred actions picked by type: 0 logs and hands the payload Request to the
 * owner's immediate scheduler, and any other value passes a CompletedTask's result to the owner's
 * listener.
 */
package max;

public final class DispatchRunnable implements Runnable {
   public final int type;
   public final Object owner;
   public final Object payload;

   public DispatchRunnable(int type, Object owner, Object payload) {
	  this.type = type;
	  this.owner = owner;
	  this.payload = payload;
   }

   @Override
   public final void run() {
	  switch (this.type) {
		 case 0 -> {
			Logger2.getInstance().debug(DelayedWorkTracker.TAG, "Scheduling work " + ((Request)this.payload).id);
			((DelayedWorkTracker)this.owner).immediateScheduler.schedule((Request)this.payload);
			return;
		 }
		 default -> {
			// Holding the owner's lock keeps the listener call exclusive with any other code
			// synchronized on the same lock.
			synchronized(((ExecutorCompletionListener)this.owner).lock) {
			   ((ExecutorCompletionListener)this.owner).listener.onSuccess(((CompletedTask)this.payload).getResult());
			   return;
			}
		 }
	  }
   }
}
