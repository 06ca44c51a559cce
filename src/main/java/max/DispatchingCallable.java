/*
 * Callable that runs one of two calls picked by kind, casting its two stored objects as that call
 * needs. Kind 0 goes to Context.d with a context and a callable, and any other value goes to
 * ParallelDnsClient.a with a client and a DnsQuestion.
 */
package max;

import io.opentelemetry.context.Context;

import java.util.concurrent.Callable;

import org.jivesoftware.smack.util.dns.minidns.ParallelDnsClient;

public final class DispatchingCallable implements Callable {
   public final int kind;
   public final Object first;
   public final Object second;

   public DispatchingCallable(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object call() throws Exception {
      switch (this.kind) {
         case 0:
            return Context.d((Context) this.first, (Callable) this.second);
         default:
            return ParallelDnsClient.a((ParallelDnsClient) this.first, (DnsQuestion) this.second);
      }
   }
}
