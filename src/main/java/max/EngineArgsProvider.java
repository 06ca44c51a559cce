/*
 * Supplies a Koin parameter holder built on each invoke from the stored engine, tag and callback.
 * The holder also gets a fixed "Main" string, Boolean.TRUE and the stored id, in that order.
 */
package max;

import org.koin.core.parameter.ParametersHolderKt;

public final class EngineArgsProvider implements Producer {
    public final com.cysadex.engine.Mailbox engine;
    public final String tag;
    public final com.cysadex.engine.CallStateManager callback;
    public final long id;

    public EngineArgsProvider(com.cysadex.engine.Mailbox engine, String tag, com.cysadex.engine.CallStateManager callback, long id) {
        this.engine = engine;
        this.tag = tag;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.engine, this.tag, this.callback, "Main", Boolean.TRUE, this.id);
    }
}
