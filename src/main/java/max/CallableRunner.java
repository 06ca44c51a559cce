package max;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

/**
 * Runs callable on the current thread, then posts the result to handler's thread.
 */
public final class CallableRunner<T> implements Runnable {
   public Handler handler;
   // guess: the merged ResultCallable stands for the Callable it implements (only call() is used)
   public Callable callable;
   public Consumer consumer;

   @Override
   public final void run() {
	  Object result = null;

	  // If callable throws, the exception is dropped and the consumer receives null.
	  try {
		 result = this.callable.call();
	  } catch (Exception ignored) {
	  }

	  Consumer consumer = this.consumer;
	  this.handler.post(new ResultPoster(consumer, result));
   }
}
