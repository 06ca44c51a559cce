/*
 * When the garbage collector finalizes this object, it passes the wrapped pending result's e field
 * to BasePendingResult.g, then runs the superclass finalizer.
 */
package max;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultReleaser {
    public final BasePendingResult result;

    public ResultReleaser(BasePendingResult result) {
        this.result = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.g(result.e);
        super.finalize();
    }
}
