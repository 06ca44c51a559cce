/*
 * Defers one of two actions, chosen by opcode, until invoke runs: opcode 0 calls a contact, and
 * any other opcode builds Koin parameters.
 */
package max;

import com.cysadex.contacts.frontend.ContactsListFragment;
import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import kotlin.Unit;
import org.koin.core.component.KoinComponent;
import org.koin.core.parameter.ParametersHolderKt;

public final class ThunkCall implements Producer {

   public ThunkCall(final KoinComponent receiver, final String arg0, final Object arg1, final int opcode) {
      this.opcode = opcode;
      this.receiver = receiver;
      this.arg0 = arg0;
      this.arg1 = arg1;
   }

   @Override
   public final Object invoke() {
      Object v;
      switch (this.opcode) {
         // The receiver must be a ContactsListFragment and arg1 a String, or the casts throw; Unit
         // is returned because the call yields nothing.
         case 0:
            ((ContactsListFragment) this.receiver).callContact(this.arg0, (String) this.arg1);
            v = Unit.INSTANCE;
            break;
         default:
            // The receiver must be a Mailbox and arg1 a CallStateManager, and the array order
            // fixes each value's position in the holder.
            v = ParametersHolderKt.parametersOf(new Object[] { (Mailbox) this.receiver, this.arg0, (CallStateManager) this.arg1, "Comet",
                  Boolean.FALSE, 512L });
            break;
      }
      return v;
   }

   public final int opcode;
   public final KoinComponent receiver;
   public final String arg0;
   public final Object arg1;
}
