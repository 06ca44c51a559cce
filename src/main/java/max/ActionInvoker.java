/*
 * Registers one named action on an ActionRegistry entries builder, choosing its single parameter
 * from the type code given at construction.
 */
package max;

import kotlin.Unit;

public final class ActionInvoker implements Callback {
    public final String actionName;
    public final int type;

    public ActionInvoker(String str, int i) {
        this.type = i;
        this.actionName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionRegistry.Entries.Builder builder = (ActionRegistry.Entries.Builder) obj;
        // Type 1 selects ALTERNATE, while 0 and any other code fall through to STANDARD, so an
        // unknown code never fails; each branch returns Unit.
        switch (this.type) {
            case 0:
                Param[] params = {ParamConstants.STANDARD};
                builder.add(this.actionName, params);
                return Unit.INSTANCE;
            case 1:
                Param[] params2 = {ParamConstants.ALTERNATE};
                builder.add(this.actionName, params2);
                return Unit.INSTANCE;
            default:
                Param[] params3 = {ParamConstants.STANDARD};
                builder.add(this.actionName, params3);
                return Unit.INSTANCE;
        }
    }
}
