package max;

import java.util.ArrayList;

/**
 * Template whose run performs prepare and then process on one list.
 */
public abstract class BatchWorker {
   public abstract void prepare();

   public abstract int count(String number);

   public abstract void process(ArrayList list);

   public void run(ArrayList list) {
      // prepare always runs before process, so process can rely on whatever prepare sets up.
      this.prepare();
      this.process(list);
   }
}
