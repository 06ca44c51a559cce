package max;

import android.os.Handler;

/**
 * Runs callable on the current thread, then posts the result to handler's thread.
 */
public final class CallableRunner<T> implements Runnable {
   public Handler handler;
   public ResultCallable callable;
   public ResultConsumer consumer;

   @Override
   public final void run() {
	  Object result = null;

	  // If callable throws, the exception is dropped and the consumer receives null.
	  try {
		 result = this.callable.call();
	  } catch (Exception ignored) {
	  }

	  ResultConsumer consumer = this.consumer;
	  this.handler.post(new ResultPoster(consumer, result));
   }
}
