package max;

/**
 * Passes result, which may be null, to consumer on whichever thread runs it.
 */
public final class ResultPoster implements Runnable {
   public final ResultConsumer consumer;
   public final Object result;

   public ResultPoster(ResultConsumer consumer, Object result) {
	  this.consumer = consumer;
	  this.result = result;
   }

   @Override
   public final void run() {
	  this.consumer.accept(this.result);
   }
}
