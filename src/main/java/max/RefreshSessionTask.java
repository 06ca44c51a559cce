/*
 * Zero-argument task that, when invoked, hands a callback built from its owner and the request id
 * fixed at construction to the owner's database field. It then makes one more call with three of
 * the owner's fields and returns Unit.
 */
package max;

import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RefreshSessionTask extends Lambda implements Producer {
    public final lw4 this$0;

    public final UUID $requestId;

    public RefreshSessionTask(lw4 lw4Var, UUID uuid) {
        super(0);
        this.this$0 = lw4Var;
        this.$requestId = uuid;
    }

    @Override
    public final Object invoke() {
        lw4 lw4Var = this.this$0;
        fr3 database = lw4Var.c;
        io.sentry.android.core.g task = new io.sentry.android.core.g(3, lw4Var, this.$requestId);
        database.v(new ye1(task, 12));
        sv3.b(lw4Var.b, lw4Var.c, lw4Var.e);
        return Unit.INSTANCE;
    }
}
