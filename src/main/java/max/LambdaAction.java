/*
 * A Producer whose action is picked by kind. Kind 0 returns a one-element list pairing a
 * ConfigFetcher.Factory with a Descriptor. Any other kind starts a call from an IMFragment to the
 * number of a Teams call choice, tagged "IM", and returns Unit. arg1 and arg2 must have the types
 * the chosen branch casts to.
 */
package max;

import com.cysadex.contacts.frontend.ChooseNumberDialog;
import com.cysadex.im.frontend.conversation.IMFragment;

import java.util.Collections;
import kotlin.Unit;
import kotlin.Pair;

public final class LambdaAction implements Producer {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public LambdaAction(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // max.Producer
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ConfigFetcher.Factory factory = (ConfigFetcher.Factory) this.arg1;
                Descriptor descriptor = (Descriptor) this.arg2;
                return Collections.singletonList(new Pair(factory, descriptor));
            }
            default:
                IMFragment fragment = (IMFragment) this.arg1;
                String number = ((ChooseNumberDialog.NumberChoice.TeamsCallNumber) (ChooseNumberDialog.NumberChoice) this.arg2).getNumber();
                IMFragment.startCall(fragment, number, "IM");
                return Unit.INSTANCE;
        }
    }
}
