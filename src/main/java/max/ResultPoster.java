/*
 * Hands one stored result to a Consumer when run; CallableRunner posts it so delivery happens on
 * the Handler's thread.
 */
package max;

import androidx.core.util.Consumer;

public final class ResultPoster implements Runnable {
   public final Consumer consumer;
   public final Object result;

   public ResultPoster(Consumer consumer, Object result) {
	  this.consumer = consumer;
	  this.result = result;
   }

   @Override
   public final void run() {
	  this.consumer.accept(this.result);
   }
}
