/*
 * Adapts one Smack Consumer to one of two static callbacks, chosen by kind, passing the stored
 * target together with the accepted value.
 */
package max;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.jivesoftware.smack.SmackFuture;
import org.jivesoftware.smack.fsm.StateDescriptorGraph;
import org.jivesoftware.smack.util.Consumer;

public final class ConsumerAdapter implements Consumer {
   // Selects which callback receives the target and the accepted value.
   public final int kind;
   public final Object target;

   public ConsumerAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // Only 0 selects the SmackFuture path, and every other kind falls to the graph path. The
      // casts of target and value throw ClassCastException when they do not match the chosen path.
      switch(this.kind) {
         case 0:
            SmackFuture.b((CountDownLatch)this.target, (SmackFuture)value);
            break;
         default:
            StateDescriptorGraph.a((ArrayList)this.target, (StateDescriptorGraph.GraphVertex)value);
      }

   }
}
